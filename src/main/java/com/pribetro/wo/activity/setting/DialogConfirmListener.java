package com.pribetro.wo.activity.setting;

import android.app.Dialog;
import android.view.View;

/**
 * Runs the limit submission from the dialog's confirm button, then closes the dialog.
 */
class DialogConfirmListener implements View.OnClickListener {
	final SetBalanceActivity activity;
	private final Dialog dialog;

	DialogConfirmListener(SetBalanceActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// submitLimit runs before dismiss, so an exception thrown from it leaves the dialog open.
		activity.submitLimit();
		dialog.dismiss();
	}
}
