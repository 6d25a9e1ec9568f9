/*
 * Hides the letter overlay on the invite-friend screen; LetterIndexListener posts it 1500 ms after
 * showing a letter.
 */
package com.pribetro.wo.activity;

import android.view.View;

class HideLetterTipRunnable implements Runnable {

    final InviteFriendActivity activity;

    HideLetterTipRunnable(InviteFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.letterOverlay.setVisibility(View.GONE);
    }
}
