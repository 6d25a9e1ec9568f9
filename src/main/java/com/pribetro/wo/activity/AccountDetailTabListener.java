/*
 * Switches the account detail screen to the recharge tab. It marks that tab selected, puts the
 * recharge adapter on the list, resets the more-records flag and reloads the recharge records.
 */
package com.pribetro.wo.activity;

import android.view.View;

class AccountDetailTabListener implements View.OnClickListener {
	final AccountDetailActivity activity;
	AccountDetailTabListener(AccountDetailActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View arg0) {
		activity.rechargeTab.setSelected(true);
		activity.transferTab.setSelected(false);
		activity.listView.setAdapter(activity.rechargeAdapter);
		activity.hasMoreRecharge = true;
		activity.loadRecords(false);
	}
}
