/*
 * Drives the resend countdown on RegisterActivity's send-code button. Each what-0 message lowers
 * the activity's shared countdownSeconds. While the count stays positive, it shows the count on
 * the disabled button and schedules the next tick one second later.
 */
package com.pribetro.wo.activity.login;

import android.os.Handler;
import android.os.Message;

import com.pribetro.wo.R;

// CountdownHandler
class CountdownHandler extends Handler {

    final RegisterActivity activity;
    
    CountdownHandler(final RegisterActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            --this.activity.countdownSeconds;
            if (this.activity.countdownSeconds > 0) {
                this.activity.sendCodeButton.setText(String.format("重新发送(%d)", this.activity.countdownSeconds));
                sendMessageDelayed(obtainMessage(0), 1000L);
                this.activity.sendCodeButton.setClickable(false);
            } else {
                this.activity.sendCodeButton.setText(R.string.sign_send);
                // Reset so the next send starts again from 60; from 60 the label counts 59 down to
                // 1 before reaching here.
                this.activity.countdownSeconds = (60);
                this.activity.sendCodeButton.setClickable(true);
            }
        }
    }
}
