/*
 * Always opens the payment-password screen and only varies the isNewSet extra: false when a
 * payment password is already stored, so the screen resets it, and true when none is, so one is
 * set.
 */
package com.pribetro.wo.activity.buypackage;

import android.content.Intent;
import android.view.View;

import com.pribetro.wo.activity.setting.PayPwdSetActivity;
import com.pribetro.wo.manager.UserPreferenceStore;

class PayPasswordSetListener implements View.OnClickListener {

    final BuyPackagePayActivity activity;

    PayPasswordSetListener(BuyPackagePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (UserPreferenceStore.isPayPwdSet(activity)) {
            //重置支付密码
            Intent intent = new Intent(activity, PayPwdSetActivity.class);
            intent.putExtra("isNewSet", false);
            activity.startActivity(intent);
        } else {
            //设置支付密码
            Intent intent = new Intent(activity, PayPwdSetActivity.class);
            intent.putExtra("isNewSet", true);
            activity.startActivity(intent);
        }
    }

}
