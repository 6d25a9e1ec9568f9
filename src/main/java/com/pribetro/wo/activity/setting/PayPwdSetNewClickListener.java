/*
 * Click handler on SetBalanceActivity that opens PayPwdSetActivity in change mode, with isNewSet
 * false, and then dismisses the dialog it was given.
 */
package com.pribetro.wo.activity.setting;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class PayPwdSetNewClickListener implements View.OnClickListener {
    final SetBalanceActivity activity;
    private final Dialog dialog;

    PayPwdSetNewClickListener(final SetBalanceActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PayPwdSetActivity.class);
        intent.putExtra("isNewSet", false);
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
