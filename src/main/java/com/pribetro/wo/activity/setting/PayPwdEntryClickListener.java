/*
 * Sends the user from the password input dialog to a payment password screen, choosing by
 * UserPreferenceStore.isPayPwdSet: a stored password leads to PswModifyActivity in payment mode,
 * and no password leads to PayPwdSetActivity with isNewSet true.
 */
package com.pribetro.wo.activity.setting;

import android.content.Intent;
import android.view.View;

import com.pribetro.wo.manager.UserPreferenceStore;

/**
 * 用于小额免密界面，跳转修改或设置支付密码
 *
 */
class PayPwdEntryClickListener implements View.OnClickListener {

    final SetBalanceActivity activity;

    PayPwdEntryClickListener(SetBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (UserPreferenceStore.isPayPwdSet(activity)) {
            Intent intent = new Intent(activity, PswModifyActivity.class);
            intent.putExtra("isLoginPwssword", false);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, PayPwdSetActivity.class);
            intent.putExtra("isNewSet", true);

            activity.startActivity(intent);
        }

    }
}
