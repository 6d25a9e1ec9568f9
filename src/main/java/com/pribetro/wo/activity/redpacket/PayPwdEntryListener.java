/*
 * Click handler that reads the stored pay-password flag to choose a screen. If a pay password is
 * set, it opens the modify screen with a false extra. Otherwise it opens PayPwdSetActivity in
 * new-password mode.
 */
package com.pribetro.wo.activity.redpacket;

import android.content.Intent;
import android.view.View;

import com.pribetro.wo.activity.setting.PayPwdSetActivity;
import com.pribetro.wo.activity.setting.PswModifyActivity;
import com.pribetro.wo.manager.UserPreferenceStore;

class PayPwdEntryListener implements View.OnClickListener {
	final SendPacketActivty activity;

	PayPwdEntryListener(SendPacketActivty activty) {
		this.activity = activty;
	}
	
	@Override
	public void onClick(View v) {
		boolean isPayPwdSet = UserPreferenceStore.isPayPwdSet(activity);
		if(isPayPwdSet) {
			Intent change = new Intent(activity, PswModifyActivity.class);
			// The extra key is spelled as it stands, and the receiving screen must read the same
			// string.
			change.putExtra("isLoginPwssword", false);
			activity.startActivity(change);
		} else {
			Intent change = new Intent(activity, PayPwdSetActivity.class);
			change.putExtra("isNewSet", true);
			activity.startActivity(change);
		}
	}
}
