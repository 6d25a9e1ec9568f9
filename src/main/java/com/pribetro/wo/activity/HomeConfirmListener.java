package com.pribetro.wo.activity;

import android.view.View;

import com.pribetro.wo.util.ConfirmDialog;

class HomeConfirmListener implements View.OnClickListener {
	final HomeActivity activity;
	private final ConfirmDialog accountInfo;

	HomeConfirmListener(HomeActivity activity, ConfirmDialog accountInfo) {
		this.activity = activity;
		this.accountInfo = accountInfo;
	}

	@Override
	public void onClick(View view) {
		accountInfo.dismiss();
		// Clears dialogShowing together with the dismiss.
		activity.dialogShowing = false;
	}
}
