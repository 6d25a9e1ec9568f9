/*
 * Switches the account detail screen to the transfer tab on click: it flips both tab selections,
 * puts the transfer adapter on the list and reloads records.
 */
package com.pribetro.wo.activity;

import android.view.View;

class AccountDetailTabClickListener implements View.OnClickListener {
    final AccountDetailActivity activity;

    AccountDetailTabClickListener(AccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rechargeTab.setSelected(false);
        activity.transferTab.setSelected(true);
        activity.hasMoreRecharge = false;
        activity.listView.setAdapter(activity.transferAdapter);
        activity.loadRecords(false);
    }
}
