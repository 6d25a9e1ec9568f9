/*
 * Closes the dialog first and then saves. The activity finishes only when saving succeeds; a
 * failed save leaves the page open with a toast explaining the error.
 */
package com.pribetro.wo.activity.detail;

import android.app.Dialog;
import android.view.View;

/**
 * 定义未保存dialog点击是按钮点击事件,表示保存
 */
class SaveDialogListener implements View.OnClickListener {
	private final Dialog dialog;
	final FlowVeriseActivity activity;

	SaveDialogListener(FlowVeriseActivity flowVeriseActivity, Dialog dialog) {
		this.activity = flowVeriseActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (activity.saveFlow()) {
			activity.finish();
		}
	}

}
