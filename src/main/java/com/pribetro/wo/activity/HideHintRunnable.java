/*
 * Hides the letter overlay on the friend-picker screen; SideBarLetterListener posts it 1500 ms
 * after showing a letter.
 */
package com.pribetro.wo.activity;

import android.view.View;

class HideHintRunnable implements Runnable {

    HideHintRunnable(SelectFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.overlayText.setVisibility(View.GONE);
    }

    final SelectFriendActivity activity;

}
