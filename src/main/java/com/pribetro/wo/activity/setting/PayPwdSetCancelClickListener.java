/*
 * Click handler that forwards each click to validateAndSubmit on PayPwdSetActivity; it does no
 * checking or dismissing of its own.
 */
package com.pribetro.wo.activity.setting;

import android.view.View;

class PayPwdSetCancelClickListener implements View.OnClickListener {
    final PayPwdSetActivity activity;

    PayPwdSetCancelClickListener(final PayPwdSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.validateAndSubmit();
    }
}
