/*
 * Keeps the activity's total amount in step with the amount field. The raw text is captured on
 * each change and a leading zero clears the field. The parsed number is then shown with its unit
 * label.
 */
package com.pribetro.wo.activity.redpacket;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

import com.pribetro.wo.util.ResponseUtil;

class RandomAmountWatcher implements TextWatcher {
    final RedpaperRandomActivity activity;

    RandomAmountWatcher(final RedpaperRandomActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The raw text goes into the activity's shared pendingPassword field, which
        // afterTextChanged below reads back.
        activity.pendingPassword = s.toString();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }


    @Override
    public void afterTextChanged(Editable editable) {
        // Text beginning with "0", such as "05", is wiped; setText("") runs this watcher again
        // with empty text before the reset below.
        if (activity.pendingPassword.indexOf("0") == 0) {

            activity.totalAmountEdit.setText("");
            activity.pendingPassword = "";
        }

        activity.totalAmount = ResponseUtil.parseInt(activity.pendingPassword);
        activity.amountText.setText(Html.fromHtml(activity.totalAmount + "<font><small><small>流量币</small></small></font>"));
    }

}
