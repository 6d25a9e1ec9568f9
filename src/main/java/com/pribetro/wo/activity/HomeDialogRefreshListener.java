/*
 * Opens the home screen's set-pay-password dialog first, then dismisses this confirm dialog and
 * clears the dialogShowing flag.
 */
package com.pribetro.wo.activity;

import android.view.View;

import com.pribetro.wo.util.ConfirmDialog;

class HomeDialogRefreshListener implements View.OnClickListener {
	final HomeActivity activity;
	private final ConfirmDialog dialog;

	HomeDialogRefreshListener(HomeActivity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View arg0) {
		activity.showSetPayPasswordDialog();
		dialog.dismiss();
		activity.dialogShowing = false;
	}
}
