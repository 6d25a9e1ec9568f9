package com.pribetro.wo.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.pribetro.wo.R;
import com.pribetro.wo.activity.login.RegisterActivity;
import com.pribetro.wo.util.ConfirmDialog;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;

/**
 * Checks the phone number typed into the dialog before starting registration in bind-phone mode.
 */
class BindPhoneClickListener implements View.OnClickListener {
    private final ConfirmDialog dialog;
    private final Context context;

    BindPhoneClickListener(final ConfirmDialog dialog, final Context context) {
        super();
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        String phone = this.dialog.getInputText();
        // The input must be non-empty, exactly 11 characters long and pass isMobileNumber; anything
        // else gets the wrong-number message.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11 && ResponseUtil.isMobileNumber(phone)) {
            // A number that is not supported is reported as already registered, and the dialog
            // stays open.
            if (!ResponseUtil.isSupportedNumber(phone)) {
                ToastUtil.show(this.context, context.getResources().getString(R.string.mine_has_register));
            } else {
                // The dialog closes only on the path that goes on to registration.
                this.dialog.dismiss();
                Intent intent = new Intent(context, RegisterActivity.class);
                intent.putExtra("is_bind_phone", true);
                intent.putExtra("mobile", phone);
                context.startActivity(intent);
            }
        } else {
            ToastUtil.show(this.context, context.getResources().getString(R.string.err_wrong_phone_nember));
        }

    }

}
