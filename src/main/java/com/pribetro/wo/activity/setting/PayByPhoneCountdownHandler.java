/*
 * Runs the resend countdown on the send-code button of PayByPhoneActivity, using the activity's
 * countdown field as shared state and one message per second.
 */
package com.pribetro.wo.activity.setting;

import android.os.Handler;
import android.os.Message;

import com.pribetro.wo.R;

class PayByPhoneCountdownHandler extends Handler {
    final PayByPhoneActivity activity;

    PayByPhoneCountdownHandler(final PayByPhoneActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Each message decrements first, so a start of 60 shows 59 down to 1; reaching 0 restores
        // the get-code label, resets countdown to 60 and re-enables clicks.
        if (msg.what == 0) {
            activity.countdown--;
            if (activity.countdown > 0) {
                activity.sendCodeButton.setText(String.format("重新发送(%d)", activity.countdown));
                sendMessageDelayed(obtainMessage(0), 1000);
                activity.sendCodeButton.setClickable(false);
            } else {
                activity.sendCodeButton.setText(R.string.login_get_code);
                activity.countdown = 60;
                activity.sendCodeButton.setClickable(true);
            }
        }
    }
}
