/*
 * Dialog button handler that opens the update URL from the update-check response through an
 * ACTION_VIEW intent. It then finishes the home screen when the update type is "2". Any other
 * type, including null, keeps the screen open.
 */
package com.pribetro.wo.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.pribetro.wo.response.CheckUpdateResponse;

class UpdateDialogListener implements DialogInterface.OnClickListener {
	final HomeActivity activity;
	private final CheckUpdateResponse response;
	private final String updateType;

	UpdateDialogListener(HomeActivity activity, CheckUpdateResponse response,
			String updateType) {
		this.activity = activity;
		this.response = response;
		this.updateType = updateType;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse(this.response.getData().getUpdateurl())));
		if (updateType != null && updateType.equals("2")) {
			activity.finish();
		}
	}
}
