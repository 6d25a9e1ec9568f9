/*
 * Opens the recharge screen's explanation popup through showExplainPopup when the explain area is
 * tapped.
 */
package com.pribetro.wo.activity.buypackage;

import android.view.View;

class RechargeExplainClickListener implements View.OnClickListener {
	final RechargeFlowToMobileActivity activity;

	RechargeExplainClickListener(RechargeFlowToMobileActivity target) {
		activity = target;
	}

	@Override
	public void onClick(View v) {
		activity.showExplainPopup();
	}

}
