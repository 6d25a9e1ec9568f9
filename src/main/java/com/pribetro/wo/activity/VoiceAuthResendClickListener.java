/*
 * Calls returnToHome on the voice-code screen for each click of the view it is attached to.
 */
package com.pribetro.wo.activity;

import android.view.View;

class VoiceAuthResendClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        activity.returnToHome();
    }

    VoiceAuthResendClickListener(VoiceAuthActivity registerFrom3Activity) {
        activity = registerFrom3Activity;
    }

    final VoiceAuthActivity activity;

}
