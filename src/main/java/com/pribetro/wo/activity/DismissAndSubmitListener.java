/*
 * Confirm-dialog button handler that closes the ConfirmDialog and then calls requestExchange on
 * RechargeCodeToFlowActivity, so the exchange request starts only after the dialog is dismissed.
 */
package com.pribetro.wo.activity;

import android.view.View;

import com.pribetro.wo.util.ConfirmDialog;

class DismissAndSubmitListener implements View.OnClickListener {
    final RechargeCodeToFlowActivity activity;
    private final ConfirmDialog dialog;
    
    DismissAndSubmitListener(RechargeCodeToFlowActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        activity.requestExchange();
    }
}
