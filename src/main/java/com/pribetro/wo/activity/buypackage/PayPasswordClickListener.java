/*
 * Routes to the password screen that fits the stored state: if a payment password is already set
 * it opens the change screen with isLoginPwssword false, otherwise the payment-password screen
 * with isNewSet true. Nothing is dismissed, since this listener holds no dialog.
 */
package com.pribetro.wo.activity.buypackage;

import android.content.Intent;
import android.view.View;

import com.pribetro.wo.activity.setting.PayPwdSetActivity;
import com.pribetro.wo.activity.setting.PswModifyActivity;
import com.pribetro.wo.manager.UserPreferenceStore;

class PayPasswordClickListener implements View.OnClickListener {

    final BuyPackagePayActivity activity;

    PayPasswordClickListener(BuyPackagePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (UserPreferenceStore.isPayPwdSet(activity)) {
            //修改支付密码
            Intent intent = new Intent(activity, PswModifyActivity.class);
            intent.putExtra("isLoginPwssword", false);
            activity.startActivity(intent);
        } else {
            //设置支付密码
            Intent intent = new Intent(activity, PayPwdSetActivity.class);
            intent.putExtra("isNewSet", true);
            activity.startActivity(intent);
        }
    }

}
