package com.pribetro.wo.activity.setting;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Closes the password dialog and toggles the soft keyboard.
 */
class BalanceInputDismissListener implements View.OnClickListener {
    final SetBalanceActivity activity;

    BalanceInputDismissListener(final SetBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pwdDialog.dismiss();
        InputMethodManager inputMethodManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the current keyboard state, so it hides the keyboard only when it
        // is showing.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }
}
