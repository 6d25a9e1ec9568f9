package com.pribetro.wo.activity;

import android.view.View;

import com.pribetro.wo.util.ConfirmDialog;

class HomeDialogRefreshListener implements View.OnClickListener {
	final HomeActivity activity;
	private final ConfirmDialog accountInfo;

	HomeDialogRefreshListener(HomeActivity activity, ConfirmDialog accountInfo) {
		this.activity = activity;
		this.accountInfo = accountInfo;
	}
	@Override
	public void onClick(View arg0) {
		// Opens the pay-password dialog before dismissing this one and clearing the flag.
		activity.showSetPayPasswordDialog();
		accountInfo.dismiss();
		activity.dialogShowing = false;
	}
}
