package com.pribetro.wo.activity.redpacket;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

import com.pribetro.wo.util.ResponseUtil;

/**
 * Count watcher of the random screen, the counterpart of SendPacketCountWatcher: it keeps
 * packetCount in step with the count field. The preview stays the total as entered.
 */
class RandomCountWatcher implements TextWatcher {
    final RedpaperRandomActivity activity;

    RandomCountWatcher(final RedpaperRandomActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.pendingPassword = s.toString();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }


    @Override
    public void afterTextChanged(Editable editable) {
        // A leading zero clears the count field, as on the fixed screen.
        if (activity.pendingPassword.indexOf("0") == 0) {

            activity.packetCountEdit.setText("");
            activity.pendingPassword = "";
        }

        activity.packetCount = ResponseUtil.parseInt(activity.pendingPassword);
        activity.amountText.setText(Html.fromHtml(activity.totalAmount + "<font><small><small>流量币</small></small></font>"));
    }

}
