/*
 * Starts the pay-password setup screen from the chat screen with isNewSet set to true, then
 * dismisses the dialog that offered it.
 */
package com.pribetro.wo.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.pribetro.wo.activity.setting.PayPwdSetActivity;

class PayPwdSetDialogListener implements View.OnClickListener {
	final ChatMessageActivity chatActivity;
	private final Dialog dialog;

	PayPwdSetDialogListener(ChatMessageActivity chatActivity, Dialog dialog) {
		this.chatActivity = chatActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(chatActivity, PayPwdSetActivity.class);
		intent.putExtra("isNewSet", true);
		chatActivity.startActivity(intent);
		dialog.dismiss();
	}

}
