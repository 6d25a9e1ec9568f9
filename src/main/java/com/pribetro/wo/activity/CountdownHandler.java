/*
 * Drives the resend countdown on the voice-code screen, one message 0 per second, relabelling and
 * disabling the send button until the count runs out.
 */
package com.pribetro.wo.activity;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            activity.countdown--;
            if (activity.countdown > 0) {
                activity.sendCodeButton.setText(String.format("%d秒后重新发送", activity.countdown));
                sendMessageDelayed(obtainMessage(0), 1000);
                activity.sendCodeButton.setClickable(false);
                activity.sendCodeButton.setEnabled(false);
            } else {
                activity.sendCodeButton.setText("重新发送");
                // Resetting here means the next run ticks again: from 30 the button first shows 29
                // and is re-enabled on the 30th message.
                activity.countdown = 30;
                activity.sendCodeButton.setClickable(true);
                activity.sendCodeButton.setEnabled(true);
            }
        }
    }

    CountdownHandler(VoiceAuthActivity activity) {
        super();
        this.activity = activity;
    }

    final VoiceAuthActivity activity;

}
