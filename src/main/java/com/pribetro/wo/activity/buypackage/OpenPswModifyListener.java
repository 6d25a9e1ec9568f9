/*
 * Opens the password-change screen with isLoginPwssword false, the same extra
 * PayPasswordClickListener sends when a payment password already exists, then dismisses the dialog
 * it was built with.
 */
package com.pribetro.wo.activity.buypackage;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.pribetro.wo.activity.setting.PswModifyActivity;

class OpenPswModifyListener implements View.OnClickListener {

    final BuyPackagePayActivity activity;
    private final Dialog dialog;

    OpenPswModifyListener(BuyPackagePayActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PswModifyActivity.class);
        intent.putExtra("isLoginPwssword", false);
        activity.startActivity(intent);

        dialog.dismiss();
    }

}
