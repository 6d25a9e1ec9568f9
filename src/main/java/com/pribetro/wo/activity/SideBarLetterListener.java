/*
 * Jumps the friend list to the group for a side-bar letter and flashes that letter in the overlay.
 * The keyboard is hidden even when letterPositions has no entry for the letter.
 */
package com.pribetro.wo.activity;

import android.view.View;

import com.pribetro.wo.widget.LetterSelectListener;

class SideBarLetterListener implements LetterSelectListener {

    @Override
    public void onLetterSelected(String letter) {
        activity.hideKeyboard();
        if (activity.letterPositions.get(letter) != null) {
            int position = activity.letterPositions.get(letter);
            activity.listView.setSelection(position);
            activity.overlayText.setText(letter);
            activity.overlayText.setVisibility(View.VISIBLE);
            // Removing the pending hide first restarts the 1500 ms timer, so quick letter changes
            // keep the overlay visible.
            activity.handler.removeCallbacks(activity.hideLetterRunnable);
            activity.handler.postDelayed(activity.hideLetterRunnable, 1500);
        }
    }

    SideBarLetterListener(SelectFriendActivity activity) {
        this.activity = activity;
    }

    final SelectFriendActivity activity;

}
