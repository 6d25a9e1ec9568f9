/*
 * Dismisses the confirm dialog on click. Unlike the confirm handler, it leaves the home screen's
 * dialogShowing flag as it is.
 */
package com.pribetro.wo.activity;

import android.view.View;

import com.pribetro.wo.util.ConfirmDialog;

class HomeCloseDialogListener implements View.OnClickListener {
	final HomeActivity activity;
	private final ConfirmDialog dialog;

	HomeCloseDialogListener(HomeActivity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
