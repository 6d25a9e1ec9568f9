/*
 * Checks the pay password typed in the dialog. It then submits the random red packet with the
 * amount, count and blessing fixed when the listener was built.
 */
package com.pribetro.wo.activity.redpacket;

import android.text.TextUtils;
import android.view.View;

import com.pribetro.wo.util.ToastUtil;

class RandomPwdConfirmClick implements View.OnClickListener {
    final RedpaperRandomActivity activity;
    /**
     * These are captured at construction, so later edits to the activity's fields do not change
     * what this click submits.
     */
    private final int amount;
    private final int count;
    private final String blessing;

    RandomPwdConfirmClick(final RedpaperRandomActivity activity, final int amount, final int count, final String blessing) {
        this.activity = activity;
        this.amount = amount;
        this.count = count;
        this.blessing = blessing;
    }


    @Override
    public void onClick(View v) {
        String payPassword = activity.payPwdEdit.getText().toString().trim();

        // An empty or all-space entry stops here with a toast, and nothing is submitted.
        if (TextUtils.isEmpty(payPassword)) {
            ToastUtil.show(activity, "请输入支付密码");
            return;
        }

        // Only the length is tested: "12345" is rejected, while any six characters after trimming
        // pass.
        if (payPassword.length() != 6) {
            ToastUtil.show(activity, "请输入6位数字密码");
            return;
        }

        activity.submitRedPacket(payPassword, amount, count, blessing, activity.dialog);
    }
}
