/*
 * Click handler that always opens PayPwdSetActivity; the stored pay-password flag only picks the
 * mode it opens in.
 */
package com.pribetro.wo.activity.redpacket;

import android.content.Intent;
import android.view.View;

import com.pribetro.wo.activity.setting.PayPwdSetActivity;
import com.pribetro.wo.manager.UserPreferenceStore;

class PayPwdToggleListener implements View.OnClickListener {
	final SendPacketActivty activity;

	PayPwdToggleListener(SendPacketActivty activty) {
		this.activity = activty;
	}
	
	@Override
	public void onClick(View v) {
		boolean flag = UserPreferenceStore.isPayPwdSet(activity);
		if(flag) {
			Intent i = new Intent(activity, PayPwdSetActivity.class);
			// With a password already set, isNewSet false puts PayPwdSetActivity in its forgot
			// mode: forgot title, SMS hint shown, and stored phone filled in and locked.
			i.putExtra("isNewSet", false);
			activity.startActivity(i);
		} else{
			Intent intent = new Intent(activity, PayPwdSetActivity.class);
			intent.putExtra("isNewSet", true);
			activity.startActivity(intent);
		}
	}
}
