/*
 * Opens the exchange record list from the recharge screen's bottom button.
 */
package com.pribetro.wo.activity.buypackage;

import android.content.Intent;
import android.view.View;

class RechargeRecordClickListener implements View.OnClickListener {
	final RechargeFlowToMobileActivity activity;

	RechargeRecordClickListener(RechargeFlowToMobileActivity target) {
		activity = target;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PackageRecordListActivity.class);
		activity.startActivity(intent);
		// After starting the record screen, this passes the activity and two fixed labels to c.a.
		com.umeng.analytics.c.a(activity, "liuliangbaojilu", "兑换记录_兑换流量包");
	}

}
