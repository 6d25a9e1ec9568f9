/*
 * Clears the web screen's progressDialog reference once that dialog is dismissed, for whatever
 * reason it closed.
 */
package com.pribetro.wo.activity;

import android.content.DialogInterface;

class WebDialogDismissListener implements DialogInterface.OnDismissListener {

	WebDialogDismissListener(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.progressDialog = null;
	}

	final WebViewActivity activity;

}
