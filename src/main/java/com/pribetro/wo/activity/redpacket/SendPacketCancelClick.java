/*
 * Click handler that only dismisses the dialog it was built with, without touching activity state.
 */
package com.pribetro.wo.activity.redpacket;

import android.app.Dialog;
import android.view.View;

class SendPacketCancelClick implements View.OnClickListener {
    final SendPacketActivty activity;
    private final Dialog dialog;

    SendPacketCancelClick(final SendPacketActivty activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
