/*
 * Opens PayPwdSetActivity with isNewSet true, then dismisses the supplied dialog. It does not
 * check whether a pay password already exists.
 */
package com.pribetro.wo.activity.redpacket;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.pribetro.wo.activity.setting.PayPwdSetActivity;

class SendPacketPayPwdSetClick implements View.OnClickListener {
    final SendPacketActivty activity;
    private final Dialog dialog;

    SendPacketPayPwdSetClick(final SendPacketActivty activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, PayPwdSetActivity.class);
        i.putExtra("isNewSet", true);
        activity.startActivity(i);
        dialog.dismiss();
    }
}
