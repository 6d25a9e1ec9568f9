/*
 * On click, hides the soft keyboard for the clicked view's window, then closes the activity's
 * current dialog.
 */
package com.pribetro.wo.activity.redpacket;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class RandomInputToggleClick implements View.OnClickListener {
    final RedpaperRandomActivity activity;

    RandomInputToggleClick(final RedpaperRandomActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // activity.dialog must be non-null here. hideSoftInputFromWindow hides the keyboard
        // whatever its current state.
        InputMethodManager imm = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before the dismiss below, while the window holding v is still
        // attached.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        activity.dialog.dismiss();

    }
}
