/*
 * Opens the payment-password screen with isNewSet true so a new password is set, then dismisses
 * the dialog; the modify variant starts the same screen with false.
 */
package com.pribetro.wo.activity.buypackage;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.pribetro.wo.activity.setting.PayPwdSetActivity;

class OpenPayPwdSetListener implements View.OnClickListener {

    final BuyPackagePayActivity activity;
    private final Dialog dialog;

    OpenPayPwdSetListener(BuyPackagePayActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        //设置支付密码
        Intent intent = new Intent(activity, PayPwdSetActivity.class);
        intent.putExtra("isNewSet", true);
        activity.startActivity(intent);
        dialog.dismiss();
    }

}
