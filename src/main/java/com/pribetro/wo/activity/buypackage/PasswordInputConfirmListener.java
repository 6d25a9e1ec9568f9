/*
 * Checks the typed payment password and submits it: the text is trimmed, an empty value or one not
 * exactly six characters long shows a toast and stops, and otherwise the payment is submitted with
 * the ticket and package numbers captured when the listener was built.
 */
package com.pribetro.wo.activity.buypackage;

import android.text.TextUtils;
import android.view.View;

import com.pribetro.wo.util.ToastUtil;

class PasswordInputConfirmListener implements View.OnClickListener {

    final BuyPackagePayActivity activity;
    private final String phoneNumber;
    private final long ticketId;
    private final long packageNumber;

    PasswordInputConfirmListener(BuyPackagePayActivity activity, String phoneNumber, long ticketId, long packageNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
        this.ticketId = ticketId;
        this.packageNumber = packageNumber;
    }

    @Override
    public void onClick(View v) {

        String password = activity.passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show(activity, "请输入支付密码");
            return;
        }

        // Only the length is tested, after trimming, e.g. " 12345 " becomes five characters and is
        // rejected.
        if (password.length() != 6) {
            ToastUtil.show(activity, "请输入6位数字密码");
            return;
        }

        activity.submitPayment(password, phoneNumber, activity.passwordDialog, ticketId, packageNumber);
    }
}
