/*
 * Keeps packetCount in step with the count field, wiping input that starts with zero. It shows the
 * total of amountPerPacket times packetCount with a smaller unit label.
 */
package com.pribetro.wo.activity.redpacket;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

import com.pribetro.wo.util.ResponseUtil;

class SendPacketCountWatcher implements TextWatcher {
    final SendPacketActivty activity;

    SendPacketCountWatcher(final SendPacketActivty activity) {
        this.activity = activity;

    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The count text shares the pendingPassword field with the amount watcher; each watcher
        // reads it back in its own afterTextChanged.
        activity.pendingPassword = s.toString();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }


    @Override
    public void afterTextChanged(Editable editable) {
        // A count such as "03" is cleared; setText("") re-runs this watcher with empty text.
        if (activity.pendingPassword.indexOf("0") == 0) {

            activity.packetCountEdit.setText("");
            activity.pendingPassword = "";
        }

        activity.packetCount = ResponseUtil.parseInt(activity.pendingPassword);
        // A per-packet amount of 4 with a count of 10 shows 40.
        activity.amountText.setText(Html.fromHtml(activity.amountPerPacket * activity.packetCount + "<font><small><small><small><small>流量币</small></small></small></small></font>"));
    }

}
