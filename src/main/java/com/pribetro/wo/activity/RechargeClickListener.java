/*
 * Click handler that asks RechargeCodeToFlowActivity to show its flow description, which
 * FlowSpecCallback may have replaced.
 */
package com.pribetro.wo.activity;

import android.view.View;

class RechargeClickListener implements View.OnClickListener {
    final RechargeCodeToFlowActivity activity;
    RechargeClickListener(RechargeCodeToFlowActivity activity) {
        this.activity = activity;
    }
	@Override
	public void onClick(View v) {
		activity.showFlowDescription();
	}
}
