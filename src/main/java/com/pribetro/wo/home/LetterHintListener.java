/*
 * Jumps the contact list to the header row of a selected index letter and shows that letter in an
 * overlay for 1.5 seconds.
 */
package com.pribetro.wo.home;

import android.view.View;

import com.pribetro.wo.widget.LetterSelectListener;

class LetterHintListener implements LetterSelectListener {
    final ContactsFragment fragment;

    LetterHintListener(ContactsFragment contactsfragment) {
        fragment = contactsfragment;
    }

    @Override
    public void onLetterSelected(String letter) {
        // Letters with no header in letterPositions are ignored, so picking an unused letter
        // neither scrolls nor shows the overlay.
        if (fragment.letterPositions.get(letter) != null) {
            int position = fragment.letterPositions.get(letter);
            fragment.listView.setSelection(position);
            fragment.overlayText.setText(letter);
            fragment.overlayText.setVisibility(View.VISIBLE);
            // Removing the pending hide first restarts the 1500 ms timer, so quick successive
            // picks keep the overlay up until the last one expires.
            fragment.handler.removeCallbacks(fragment.hideLetterRunnable);
            fragment.handler.postDelayed(fragment.hideLetterRunnable, 1500);
        }
    }
}
