/*
 * Abandons payment: the dialog is dismissed first and then the payment activity is finished, so
 * the dialog is not left open on a finished activity.
 */
package com.pribetro.wo.activity.buypackage;

import android.app.Dialog;
import android.view.View;

class ExitPayListener implements View.OnClickListener {

    final BuyPackagePayActivity activity;
    private final Dialog dialog;

    ExitPayListener(BuyPackagePayActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }

}
