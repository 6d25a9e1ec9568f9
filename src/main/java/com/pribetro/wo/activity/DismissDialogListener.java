/*
 * Click handler whose only action is to dismiss the ConfirmDialog it was built with, leaving
 * RechargeCodeToFlowActivity's own state untouched.
 */
package com.pribetro.wo.activity;

import android.view.View;

import com.pribetro.wo.util.ConfirmDialog;

class DismissDialogListener implements View.OnClickListener {
    final RechargeCodeToFlowActivity activity;
    private final ConfirmDialog dialog;
    DismissDialogListener(RechargeCodeToFlowActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
