/*
 * Passes each click on the view it is attached to straight to the voice-code screen's
 * onSendCodeClick method.
 */
package com.pribetro.wo.activity;

import android.view.View;

class VoiceAuthClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        activity.onSendCodeClick();
    }

    VoiceAuthClickListener(VoiceAuthActivity activity) {
        this.activity = activity;
    }

    final VoiceAuthActivity activity;

}
