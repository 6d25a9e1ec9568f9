/*
 * Dialog button handler that finishes the home screen only when the action string is "2". Any
 * other action, including null, does nothing here.
 */
package com.pribetro.wo.activity;

import android.content.DialogInterface;

class ForceExitListener implements DialogInterface.OnClickListener {
	final HomeActivity activity;
	private final String action;

	ForceExitListener(HomeActivity activity, String action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (action != null && action.equals("2")) {
			activity.finish();
		}

	}
}
