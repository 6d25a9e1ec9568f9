/*
 * Confirm handler of the set-payment-password prompt: starts PayPwdSetActivity with isNewSet true
 * and only then dismisses the prompt, so the dialog closes once the next screen is launched.
 */
package com.pribetro.wo.activity.setting;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class OpenPayPwdSetListener implements View.OnClickListener {

    private final Dialog dialog;
    final SetBalanceActivity activity;

    OpenPayPwdSetListener( SetBalanceActivity activity, Dialog dialog ) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PayPwdSetActivity.class);
        intent.putExtra("isNewSet", true);
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
