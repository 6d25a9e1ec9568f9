package com.pribetro.wo.activity;

import android.view.View;

import com.pribetro.wo.util.ConfirmDialog;

class HomeCloseDialogListener implements View.OnClickListener {
	final HomeActivity activity;
	private final ConfirmDialog accountInfo;

	HomeCloseDialogListener(HomeActivity activity, ConfirmDialog accountInfo) {
		this.activity = activity;
		this.accountInfo = accountInfo;
	}
	@Override
	public void onClick(View view) {
		// Dismisses without touching dialogShowing, unlike HomeConfirmListener.
		accountInfo.dismiss();
	}
}
