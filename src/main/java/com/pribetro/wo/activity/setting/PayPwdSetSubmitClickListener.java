/*
 * Click handler that hands each click to onSubmit on PayPwdSetActivity, with no checks of its own.
 */
package com.pribetro.wo.activity.setting;

import android.view.View;

class PayPwdSetSubmitClickListener implements View.OnClickListener {
    final PayPwdSetActivity activity;

    PayPwdSetSubmitClickListener(final PayPwdSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSubmit();
    }
}
