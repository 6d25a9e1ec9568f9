/*
 * Clears the home screen's dialogShowing flag whenever a dialog this is attached to is dismissed,
 * whatever closed it.
 */
package com.pribetro.wo.activity;

import android.content.DialogInterface;

class HomeDismissListener implements DialogInterface.OnDismissListener {
	final HomeActivity activity;
	HomeDismissListener(HomeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.dialogShowing = false;
	}
}
