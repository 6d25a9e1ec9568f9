/*
 * Opens PswModifyActivity with the isLoginPwssword extra set to false, then dismisses the dialog
 * that hosts the button. The activity is started before the dialog closes.
 */
package com.pribetro.wo.activity.redpacket;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.pribetro.wo.activity.setting.PswModifyActivity;

class RandomModifyPwdClick implements View.OnClickListener {
    final RedpaperRandomActivity activity;
    private final Dialog dialog;

    RandomModifyPwdClick(final RedpaperRandomActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, PswModifyActivity.class);
        i.putExtra("isLoginPwssword", false);
        activity.startActivity(i);
        dialog.dismiss();
    }
}
