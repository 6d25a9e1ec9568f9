/*
 * Routes by pay-password state and dismisses no dialog. When UserPreferenceStore reports a pay
 * password, it opens PswModifyActivity with isLoginPwssword false. Otherwise it opens
 * PayPwdSetActivity with isNewSet true.
 */
package com.pribetro.wo.activity.redpacket;

import android.content.Intent;
import android.view.View;

import com.pribetro.wo.activity.setting.PayPwdSetActivity;
import com.pribetro.wo.activity.setting.PswModifyActivity;
import com.pribetro.wo.manager.UserPreferenceStore;

class RandomPwdCheckClick implements View.OnClickListener {
    final RedpaperRandomActivity activity;

    RandomPwdCheckClick(final RedpaperRandomActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        if (UserPreferenceStore.isPayPwdSet(activity)) {
            Intent i = new Intent(activity, PswModifyActivity.class);
            i.putExtra("isLoginPwssword", false);
            activity.startActivity(i);
        } else {
            Intent i = new Intent(activity, PayPwdSetActivity.class);
            i.putExtra("isNewSet", true);
            activity.startActivity(i);
        }
    }
}
