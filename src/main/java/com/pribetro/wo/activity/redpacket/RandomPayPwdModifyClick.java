/*
 * Opens PayPwdSetActivity with isNewSet false, then dismisses the supplied dialog. Unlike
 * RandomPayPwdCheckClick, it does not consult UserPreferenceStore first.
 */
package com.pribetro.wo.activity.redpacket;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.pribetro.wo.activity.setting.PayPwdSetActivity;

class RandomPayPwdModifyClick implements View.OnClickListener {
    final RedpaperRandomActivity activity;
    private final Dialog dialog;

    RandomPayPwdModifyClick(final RedpaperRandomActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, PayPwdSetActivity.class);
        i.putExtra("isNewSet", false);
        activity.startActivity(i);
        dialog.dismiss();
    }
}
