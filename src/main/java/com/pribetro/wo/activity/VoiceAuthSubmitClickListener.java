/*
 * Forwards each click on its view to the voice-code screen's verifyAndSubmit method, with no
 * checks of its own.
 */
package com.pribetro.wo.activity;

import android.view.View;

class VoiceAuthSubmitClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        activity.verifyAndSubmit();
    }

    VoiceAuthSubmitClickListener(VoiceAuthActivity activity) {
        this.activity = activity;
    }

    final VoiceAuthActivity activity;

}
