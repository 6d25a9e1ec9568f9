/*
 * Exit button handler for a dialog: it finishes the owning activity, then dismisses the dialog it
 * was built with.
 */
package com.pribetro.wo.activity.setting;

import android.app.Dialog;
import android.view.View;

class DialogExitListener implements View.OnClickListener {
	final SetBalanceActivity activity;
	private final Dialog dialog;

	DialogExitListener(SetBalanceActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
		dialog.dismiss();
	}
}
