/*
 * Validates the payment password typed into the SetBalanceActivity field and, when it passes,
 * stores it on the activity and calls submitLimit.
 */
package com.pribetro.wo.activity.setting;

import android.text.TextUtils;
import android.view.View;

import com.pribetro.wo.util.ToastUtil;

class BalanceAmountClickListener implements View.OnClickListener {
    final SetBalanceActivity activity;

    BalanceAmountClickListener(final SetBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String pwd = activity.pwdInput.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.show(activity, "请输入支付密码");
        } else if (pwd.length() != 6) {
            ToastUtil.show(activity, "请输入6位数字密码");
        } else {
            // Stored on the activity before submitLimit runs, so the value is already in place
            // when that call starts.
            activity.password = pwd;
            activity.submitLimit();
        }
    }
}
