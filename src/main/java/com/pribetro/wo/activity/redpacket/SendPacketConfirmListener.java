/*
 * On click, opens the pay-password dialog with the activity's current per-packet amount, packet
 * count and message. It then dismisses the dialog this listener belongs to.
 */
package com.pribetro.wo.activity.redpacket;

import android.app.Dialog;
import android.view.View;

class SendPacketConfirmListener implements View.OnClickListener {
    final SendPacketActivty activity;
    private final Dialog dialog;

    SendPacketConfirmListener(final SendPacketActivty activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.showPayPwdDialog(activity.amountPerPacket, activity.packetCount, activity.message);
        dialog.dismiss();
    }
}
