/*
 * Confirms a payment with no password: it submits a null password with the activity's current
 * phone number, password dialog, package and ticket, then dismisses its own dialog.
 */
package com.pribetro.wo.activity.buypackage;

import android.app.Dialog;
import android.view.View;

class ConfirmPayListener implements View.OnClickListener {

    final BuyPackagePayActivity activity;
    private final Dialog dialog;

    ConfirmPayListener(BuyPackagePayActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.submitPayment(null, activity.phoneNum, activity.passwordDialog, activity.packageNumber, activity.ticketId);
        dialog.dismiss();
    }

}
