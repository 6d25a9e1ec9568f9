/*
 * Closes the popup, starts the screen for earning coins, and then runs the payment activity's back
 * handling.
 */
package com.pribetro.wo.activity.buypackage;

import android.content.Intent;
import android.view.View;

import com.pribetro.wo.activity.EarnFlowActivity;
import com.pribetro.wo.util.ConfirmDialog;

/**
 * 点击领取流量
 */
class EarnFlowClickListener implements View.OnClickListener {

    final BuyPackagePayActivity activity;
    private final ConfirmDialog popup;

    EarnFlowClickListener(BuyPackagePayActivity activity, ConfirmDialog popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        // The new screen is started before back handling runs, while the payment activity is still
        // active.
        activity.startActivity(new Intent(activity, EarnFlowActivity.class));
        activity.onBackPressed();
    }
}
