/*
 * Click handler for the invite dialog's cancel button: it closes the dialog it was given and sends
 * no request.
 */
package com.pribetro.wo.activity.social;

import android.app.Dialog;
import android.view.View;

/**
 * 取消邀请按钮事件
 */
class DismissDialogListener implements View.OnClickListener {
	final RecommendPhoneActivity activity;
	private final Dialog dialog;
	DismissDialogListener(RecommendPhoneActivity activity, Dialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
