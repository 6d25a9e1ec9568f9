/*
 * Editor-action handler on the password field. When the trimmed text has at least 6 characters, it
 * starts login and returns true to consume the action; shorter input returns false, so the default
 * handling runs.
 */
package com.pribetro.wo.activity.login;

import android.view.KeyEvent;
import android.widget.TextView;

// PasswordEditorListener
class PasswordEditorListener implements TextView.OnEditorActionListener {
    
    final LoginActivity activity;
    
    PasswordEditorListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        int length = v.getText().toString().trim().length();
        if (length >= 6) {
            this.activity.onLoginClick();
            return true;
        }
        return false;
    }
}
