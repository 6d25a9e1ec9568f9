/*
 * Opens PayPwdSetActivity from SetBalanceActivity, choosing its mode from the stored pay-password
 * flag.
 */
package com.pribetro.wo.activity.setting;

import android.content.Intent;
import android.view.View;

import com.pribetro.wo.manager.UserPreferenceStore;

class PayPwdEntryClickListener2 implements View.OnClickListener {
    final SetBalanceActivity activity;

    PayPwdEntryClickListener2(final SetBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both branches start the same screen and only isNewSet differs: false when a payment
        // password is already recorded and true when none is, so the extra is the inverse of
        // isPayPwdSet.
        if (UserPreferenceStore.isPayPwdSet(activity)) {
            Intent intent = new Intent(activity, PayPwdSetActivity.class);
            intent.putExtra("isNewSet", false);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, PayPwdSetActivity.class);
            intent.putExtra("isNewSet", true);
            activity.startActivity(intent);
        }
    }
}
