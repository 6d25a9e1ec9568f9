/*
 * Confirm button of the purchase dialog: it opens the password dialog with the phone, ticket and
 * package numbers captured at construction, then dismisses its own dialog.
 */
package com.pribetro.wo.activity.buypackage;

import android.app.Dialog;
import android.view.View;

/**
 * 确认购买套餐
 */
class PayConfirmListener implements View.OnClickListener {

    final BuyPackagePayActivity activity;
    /**
     * These values are fixed when the listener is built, so later changes on the activity do not
     * reach this click.
     */
    private final String phoneNumber;
    private final Dialog dialog;
    private final long ticketId;
    private final long packageNumber;

    PayConfirmListener(BuyPackagePayActivity activity, String phoneNumber, long ticketId, long packageNumber, Dialog dialog) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
        this.ticketId = ticketId;
        this.packageNumber = packageNumber;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 展示密码键盘
        activity.showPasswordDialog(phoneNumber, ticketId, packageNumber);
        dialog.dismiss();
    }

}
