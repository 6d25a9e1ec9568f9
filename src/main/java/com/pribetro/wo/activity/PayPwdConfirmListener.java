/*
 * Validates the typed payment password and hands it to the activity's transfer method together
 * with the keyboard dialog, then dismisses that dialog.
 */
package com.pribetro.wo.activity;

import android.text.TextUtils;
import android.view.View;

import com.pribetro.wo.util.ToastUtil;

class PayPwdConfirmListener implements View.OnClickListener
{
    final ChatMessageActivity activity;
    PayPwdConfirmListener(ChatMessageActivity chatMessageActivity)
    {
        activity = chatMessageActivity;
    }

    @Override
    public void onClick(View v)
    {
        String confirm = activity.payPasswordInput.getText().toString().trim();
        if (TextUtils.isEmpty(confirm))
        {
            ToastUtil.show(activity, "请输入支付密码");
            return;
        }
        // Only the trimmed length is checked: five or seven characters stop here with a toast,
        // while any six characters pass.
        if (confirm.length() != 6)
        {
            ToastUtil.show(activity, "请输入6位数字密码");
            return;
        }
        activity.transfer(confirm, activity.keyboardDialog);
        activity.keyboardDialog.dismiss();
    }
}
