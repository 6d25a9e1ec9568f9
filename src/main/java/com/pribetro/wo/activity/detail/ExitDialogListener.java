/*
 * Handles the "no" choice of the unsaved-changes dialog. It closes the dialog and finishes the
 * activity, so the edited values are not saved.
 */
package com.pribetro.wo.activity.detail;

import android.app.Dialog;
import android.view.View;

/**
 * 定义未保存dialog点击否按钮点击事件,表示不保存
 */
class ExitDialogListener implements View.OnClickListener {
	private final Dialog dialog;
	final FlowVeriseActivity activity;

	ExitDialogListener(FlowVeriseActivity flowVeriseActivity, Dialog dialog) {
		this.activity = flowVeriseActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.finish();
	}

}
