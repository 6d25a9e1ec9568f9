/*
 * On click, opens the pay-password dialog with the activity's current total amount, packet count
 * and message. It then dismisses the dialog this listener belongs to.
 */
package com.pribetro.wo.activity.redpacket;

import android.app.Dialog;
import android.view.View;

class RandomConfirmClick implements View.OnClickListener {
    final RedpaperRandomActivity activity;
    private final Dialog dialog;

    RandomConfirmClick(final RedpaperRandomActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.showPayPwdDialog(activity.totalAmount, activity.packetCount, activity.message);
        dialog.dismiss();
    }
}
