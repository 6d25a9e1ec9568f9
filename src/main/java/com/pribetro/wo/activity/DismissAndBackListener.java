/*
 * Confirm-dialog button handler that closes the given ConfirmDialog and then calls the activity's
 * onBackPressed, so the dialog is gone before the activity handles back.
 */
package com.pribetro.wo.activity;

import android.view.View;

import com.pribetro.wo.util.ConfirmDialog;

class DismissAndBackListener implements View.OnClickListener {
    final RechargeCodeToFlowActivity activity;
    private final ConfirmDialog dialog;
    DismissAndBackListener(RechargeCodeToFlowActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        activity.onBackPressed();
    }
}
