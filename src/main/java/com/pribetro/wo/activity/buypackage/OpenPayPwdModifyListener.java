/*
 * Opens the payment-password screen with isNewSet false, the same screen and extra that the set
 * variant uses with true, and closes the dialog after the new screen has been started.
 */
package com.pribetro.wo.activity.buypackage;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.pribetro.wo.activity.setting.PayPwdSetActivity;

class OpenPayPwdModifyListener implements View.OnClickListener {

    final BuyPackagePayActivity activity;
    private final Dialog dialog;

    OpenPayPwdModifyListener(BuyPackagePayActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        //重置支付密码
        Intent intent = new Intent(activity, PayPwdSetActivity.class);
        intent.putExtra("isNewSet", false);
        activity.startActivity(intent);
        dialog.dismiss();
    }

}
