/*
 * Sets the web screen's cancelDownload flag when its dialog is cancelled, for example by the back
 * key.
 */
package com.pribetro.wo.activity;

import android.content.DialogInterface;

class WebDialogCancelListener implements DialogInterface.OnCancelListener {

	WebDialogCancelListener(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.cancelDownload = true;
	}

	final WebViewActivity activity;

}
