package com.pribetro.wo.activity.setting;

import android.app.Dialog;
import android.view.View;

/**
 * Saves the limit from the dialog's confirm button, which first asks for the pay password, then
 * closes the dialog.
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
		activity.onSwitchClick();
		dialog.dismiss();
	}
}
