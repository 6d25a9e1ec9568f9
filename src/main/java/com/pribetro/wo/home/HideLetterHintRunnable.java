/*
 * Hides the letter overlay; LetterHintListener posts it 1500 ms after each letter pick and cancels
 * any earlier pending run first.
 */
package com.pribetro.wo.home;

import android.view.View;

class HideLetterHintRunnable implements Runnable {
    final ContactsFragment fragment;

    HideLetterHintRunnable(ContactsFragment contactsfragment) {
        fragment = contactsfragment;
    }

    @Override
    public void run() {
        fragment.overlayText.setVisibility(View.GONE);
    }
}
