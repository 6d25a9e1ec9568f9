/*
 * Dismisses the confirm dialog and clears the home screen's dialogShowing flag in the same click.
 */
package com.pribetro.wo.activity;

import android.view.View;

import com.pribetro.wo.util.ConfirmDialog;

class HomeConfirmListener implements View.OnClickListener {
	final HomeActivity activity;
	private final ConfirmDialog dialog;

	HomeConfirmListener(HomeActivity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		activity.dialogShowing = false;
	}
}
