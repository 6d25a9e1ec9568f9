/*
 * Confirm handler of the upgrade notice: opens PswModifyActivity with isLoginPwssword false, which
 * puts that screen into six-digit payment password mode, then dismisses the notice.
 */
package com.pribetro.wo.activity.setting;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class OpenPwdModifyListener implements View.OnClickListener {

    private final Dialog dialog;
    final SetBalanceActivity activity;

    OpenPwdModifyListener( SetBalanceActivity activity, Dialog dialog ) {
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
