package com.pribetro.wo.activity.setting;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Closes the password dialog and hides the soft keyboard.
 */
class BalanceInputDismissListener implements View.OnClickListener {
    final SetBalanceActivity activity;

    BalanceInputDismissListener(final SetBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // hideSoftInputFromWindow hides the keyboard whatever its current state.
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        activity.pwdDialog.dismiss();
    }
}
