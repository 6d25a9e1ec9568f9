/*
 * Click handler that dismisses the dialog it was built with and does nothing else.
 */
package com.pribetro.wo.activity;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	final ChatMessageActivity chatActivity;
	private final Dialog dialog;
	DialogDismissListener(ChatMessageActivity chatActivity, Dialog dialog) {
		this.chatActivity = chatActivity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
