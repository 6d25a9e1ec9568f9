/*
 * Opens the friend picker when the recharge screen's image button is tapped; the chosen number
 * comes back through onActivityResult.
 */
package com.pribetro.wo.activity.buypackage;

import android.view.View;

class RechargeFriendPickClickListener implements View.OnClickListener {
	final RechargeFlowToMobileActivity activity;

	RechargeFriendPickClickListener(RechargeFlowToMobileActivity target) {
		activity = target;
	}

	@Override
	public void onClick(View v) {
		activity.openFriendPicker();
	}

}
