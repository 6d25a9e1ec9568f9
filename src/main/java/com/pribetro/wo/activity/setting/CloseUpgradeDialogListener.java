/*
 * Cancel handler for the set-payment-password prompt built in SetBalanceActivity.showSetPwdDialog;
 * a click only dismisses the dialog it was constructed with.
 */
package com.pribetro.wo.activity.setting;

import android.app.Dialog;
import android.view.View;

class CloseUpgradeDialogListener implements View.OnClickListener {

    private final Dialog dialog;
    final SetBalanceActivity activity;

    CloseUpgradeDialogListener( SetBalanceActivity activity, Dialog dialog ) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
