/*
 * Forwards a click to FlowDetailActivity.onRechargeToMobile, which opens the recharge screen and
 * logs an analytics event.
 */
package com.pribetro.wo.activity.detail;

import android.view.View;

class RechargeClickListener implements View.OnClickListener {
	final FlowDetailActivity activity;

	RechargeClickListener(FlowDetailActivity flowDetailActivity) {
		this.activity = flowDetailActivity;
	}

	@Override
	public void onClick(View v) {
		activity.onRechargeToMobile();
	}

}
