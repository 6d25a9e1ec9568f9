/*
 * On click, opens PayPwdSetActivity with isNewSet set to the opposite of what UserPreferenceStore
 * reports. It passes false when a pay password exists and true when none does.
 */
package com.pribetro.wo.activity.redpacket;

import android.content.Intent;
import android.view.View;

import com.pribetro.wo.activity.setting.PayPwdSetActivity;
import com.pribetro.wo.manager.UserPreferenceStore;

class RandomPayPwdCheckClick implements View.OnClickListener {
    final RedpaperRandomActivity activity;

    RandomPayPwdCheckClick(final RedpaperRandomActivity activity) {
        this.activity = activity;

    }


    @Override
    public void onClick(View v) {
        // Both branches open the same screen; only the isNewSet flag differs.
        if (UserPreferenceStore.isPayPwdSet(activity)) {
            Intent i = new Intent(activity, PayPwdSetActivity.class);
            i.putExtra("isNewSet", false);
            activity.startActivity(i);
        } else {
            Intent i = new Intent(activity, PayPwdSetActivity.class);
            i.putExtra("isNewSet", true);
            activity.startActivity(i);
        }
    }
}
