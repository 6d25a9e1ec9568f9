/*
 * Click handler that dismisses RechargeCodeToFlowActivity's popupWindow and does nothing else.
 */
package com.pribetro.wo.activity;

import android.view.View;

class CloseDialogListener implements View.OnClickListener {
    final RechargeCodeToFlowActivity activity;
    CloseDialogListener(RechargeCodeToFlowActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
    }
}
