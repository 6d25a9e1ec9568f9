/*
 * Click handler for the confirm button of SendPacketActivty's change-password dialog: it opens
 * PayPwdSetActivity with isNewSet set to false, then dismisses the dialog given at construction.
 */
package com.pribetro.wo.activity.redpacket;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.pribetro.wo.activity.setting.PayPwdSetActivity;

class PayPwdSetClickListener implements View.OnClickListener {

	private final Dialog dialog;
	final SendPacketActivty activity;

	PayPwdSetClickListener(SendPacketActivty activity, Dialog dialog) {
		this.activity = activity;
		this.dialog=dialog;
	}

	@Override
	public void onClick(View v) {
		// 去修改支付密码
		Intent intent = new Intent(activity, PayPwdSetActivity.class);
		intent.putExtra("isNewSet", false);
		activity.startActivity(intent);
		// Dismissed after the new activity is started, using the dialog passed in rather than any
		// dialog held by the activity.
		dialog.dismiss();

	}

}
