/*
 * Jumps the invite-friend contact list to the title row of a letter picked in the side index, and
 * briefly shows that letter in an overlay. The position comes from titleIndexMap, which is built
 * when contacts load or the search text changes. A letter with no entry only hides the keyboard.
 */
package com.pribetro.wo.activity;

import android.view.View;

import com.pribetro.wo.widget.LetterSelectListener;

class LetterIndexListener implements LetterSelectListener {

    final InviteFriendActivity activity;

    LetterIndexListener(InviteFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterSelected(String letter) {
        activity.hideKeyboard();
        if (activity.titleIndexMap.get(letter) != null) {
            int position = activity.titleIndexMap.get(letter);
            activity.listView.setSelection(position);
            activity.letterOverlay.setText(letter);
            activity.letterOverlay.setVisibility(View.VISIBLE);
            // The pending hideLetterRunnable is removed and reposted 1500 ms out, so repeated taps
            // restart the delay.
            activity.handler.removeCallbacks(activity.hideLetterRunnable);
            activity.handler.postDelayed(activity.hideLetterRunnable, 1500);
        }
    }
}
