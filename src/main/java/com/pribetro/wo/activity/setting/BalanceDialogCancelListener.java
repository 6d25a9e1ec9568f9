/*
 * Click handler that reopens the payment-password input dialog on SetBalanceActivity and then
 * dismisses the dialog it was built with.
 */
package com.pribetro.wo.activity.setting;

import android.app.Dialog;
import android.view.View;

class BalanceDialogCancelListener implements View.OnClickListener {
    final SetBalanceActivity activity;
    private final Dialog dialog;

    BalanceDialogCancelListener(final SetBalanceActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.showPwdInputDialog();
        dialog.dismiss();
    }
}
