/*
 * Drives the resend countdown on the get-code button of ForgotPswAcitivity, one message per
 * second, using the activity's countdown field as shared state.
 */
package com.pribetro.wo.activity.setting;

import android.os.Handler;
import android.os.Message;

import com.pribetro.wo.R;

class ForgotPswCountdownHandler extends Handler {
    final ForgotPswAcitivity activity;

    ForgotPswCountdownHandler(final ForgotPswAcitivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what 0 is handled. Each pass decrements first: from 60 the button shows 59, then
        // 58, down to 1; at 0 the get-code label, the start value of 60 and clickability are
        // restored.
        if (msg.what == 0) {
            activity.countdown--;
            if (activity.countdown > 0) {
                activity.getCodeButton.setText(String.format("重新发送(%d)", activity.countdown));
                sendMessageDelayed(obtainMessage(0), 1000);
                activity.getCodeButton.setClickable(false);
            } else {
                activity.getCodeButton.setText(R.string.login_get_code);
                activity.countdown = 60;
                activity.getCodeButton.setClickable(true);
            }
        }
    }
}
