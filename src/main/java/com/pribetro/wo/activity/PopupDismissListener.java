/*
 * Click handler whose only action is to dismiss the ConfirmDialog passed in at construction.
 */
package com.pribetro.wo.activity;

import android.view.View;

import com.pribetro.wo.util.ConfirmDialog;

class PopupDismissListener implements View.OnClickListener {
    final RechargeCodeToFlowActivity activity;
    private final ConfirmDialog dialog;
    PopupDismissListener(RechargeCodeToFlowActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
