/*
 * Hides the recharge screen's tip banner when its close button is tapped; nothing is saved, so it
 * depends on isCircleSet again next time.
 */
package com.pribetro.wo.activity.buypackage;

import android.view.View;

class RechargeTipHideClickListener implements View.OnClickListener {
	final RechargeFlowToMobileActivity activity;

	RechargeTipHideClickListener(RechargeFlowToMobileActivity target) {
		activity = target;
	}

	@Override
	public void onClick(View v) {
		activity.tipLayout.setVisibility(View.GONE);
	}

}
