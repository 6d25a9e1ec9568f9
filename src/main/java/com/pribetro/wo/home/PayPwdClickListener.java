/*
 * Sends a click either to setting up a new payment password or to changing the existing one,
 * depending on whether UserPreferenceStore reports one as set, and then closes the given dialog.
 */
package com.pribetro.wo.home;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.pribetro.wo.activity.setting.PayPwdSetActivity;
import com.pribetro.wo.activity.setting.PswModifyActivity;
import com.pribetro.wo.manager.UserPreferenceStore;

class PayPwdClickListener implements android.view.View.OnClickListener {
	final HomeFragment fragment;
	private final Dialog dialog;

	PayPwdClickListener(HomeFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (!UserPreferenceStore.isPayPwdSet(fragment.getActivity())) {
			Intent intent = new Intent(fragment.getActivity(),
					PayPwdSetActivity.class);
			intent.putExtra("isNewSet", true);
			fragment.startActivity(intent);
		} else {
			Intent intent = new Intent(fragment.getActivity(),
					PswModifyActivity.class);
			// Passes false under the key isLoginPwssword, spelled exactly as shown, to mark this
			// as not the login password.
			intent.putExtra("isLoginPwssword", false);
			fragment.startActivity(intent);
		}
		// The dialog is dismissed in both branches, after startActivity has been called.
		dialog.dismiss();
	}
}
