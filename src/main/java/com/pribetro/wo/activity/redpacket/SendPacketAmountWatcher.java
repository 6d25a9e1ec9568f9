/*
 * Keeps amountPerPacket in step with the amount field. A leading zero wipes the input, and the
 * parsed value is stored. The shown total is amountPerPacket times packetCount, followed by the
 * unit label.
 */
package com.pribetro.wo.activity.redpacket;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

import com.pribetro.wo.util.ResponseUtil;

class SendPacketAmountWatcher implements TextWatcher {
    final SendPacketActivty activity;

    SendPacketAmountWatcher(final SendPacketActivty activity) {
        this.activity = activity;
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Stored in the activity's shared pendingPassword field, which afterTextChanged reads
        // back.
        activity.pendingPassword = s.toString();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }


    @Override
    public void afterTextChanged(Editable editable) {
        if (activity.pendingPassword.indexOf("0") == 0) {

            activity.totalAmountEdit.setText("");
            activity.pendingPassword = "";
        }

        activity.amountPerPacket = ResponseUtil.parseInt(activity.pendingPassword);
        // The total shown is per-packet amount times count: an amount of 5 with a count of 3
        // displays 15.
        activity.amountText.setText(Html.fromHtml(activity.amountPerPacket * activity.packetCount + "<font><small><small>流量币</small></small></font>"));
    }

}
