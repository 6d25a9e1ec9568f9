/*
 * Closes the recharge screen's explanation popup when its content view is tapped.
 */
package com.pribetro.wo.activity.buypackage;

import android.view.View;

class ExplainPopupDismissListener implements View.OnClickListener {
	final RechargeFlowToMobileActivity activity;

	ExplainPopupDismissListener(RechargeFlowToMobileActivity target) {
		activity = target;
	}

	@Override
	public void onClick(View v) {
		// showExplainPopup attaches this listener only after it assigns explainPopup, so the field
		// is set when this runs.
		activity.explainPopup.dismiss();

	}

}
