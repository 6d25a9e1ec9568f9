/*
 * Confirm button of the bind-phone dialog. It reads the typed number and validates it through
 * ResponseUtil. On success it closes the dialog and opens RegisterActivity in bind mode with the
 * number as the mobile extra. Invalid input shows an error toast and keeps the dialog open.
 */
package com.pribetro.wo.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.pribetro.wo.activity.login.RegisterActivity;
import com.pribetro.wo.util.ConfirmDialog;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;

class PhoneBindConfirmListener implements OnClickListener {
    final ServiceFragment fragment;
    private final ConfirmDialog dialog;

    PhoneBindConfirmListener(ServiceFragment fragment, ConfirmDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        String phone = this.dialog.getInputText();
        // The number must be non-empty, exactly 11 characters and pass isMobileNumber. A valid but
        // unsupported number gets a separate message.
        if(!TextUtils.isEmpty(phone) && phone.length() == 11 && ResponseUtil.isMobileNumber(phone)) {
            // On both failure paths the dialog stays open, so the number can be corrected. It is
            // dismissed only just before RegisterActivity starts.
            if(!ResponseUtil.isSupportedNumber(phone)) {
                ToastUtil.show(this.fragment.getActivity().getApplicationContext(), this.fragment.getString(2131034197));
            } else {
                this.dialog.dismiss();
                Intent intent = new Intent(this.fragment.getActivity().getApplicationContext(), RegisterActivity.class);
                intent.putExtra("is_bind_phone", true);
                intent.putExtra("mobile", phone);
                this.fragment.startActivity(intent);
            }
        } else {
            // Empty, wrong-length and malformed input all get this same message.
            ToastUtil.show(this.fragment.getActivity().getApplicationContext(), this.fragment.getString(2131034196));
        }

    }
}
