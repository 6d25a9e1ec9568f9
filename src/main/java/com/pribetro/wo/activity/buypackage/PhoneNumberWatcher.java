package com.pribetro.wo.activity.buypackage;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Queries the packages again once a full number other than the last queried one is typed.
 */
class PhoneNumberWatcher implements TextWatcher {

	final RechargeFlowToMobileActivity activity;

	PhoneNumberWatcher(RechargeFlowToMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() == 11 && !s.toString().equals(activity.currentPhone)) {
			// Same as a picked friend in onActivityResult: the old description is dropped first.
			activity.packageList = null;
			activity.queryPackageList();
		}
	}
}
