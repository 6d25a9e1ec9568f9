/*
 * Editor-action handler on the account field that starts nothing itself. It returns true,
 * consuming the action, only when the trimmed text is longer than 10 characters, as with an
 * 11-digit number.
 */
package com.pribetro.wo.activity.login;

import android.view.KeyEvent;
import android.widget.TextView;

// UsernameEditorListener
class UsernameEditorListener implements TextView.OnEditorActionListener {

    final LoginActivity activity;
    
    UsernameEditorListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
       return v.getText().toString().trim().length() > 10;
    }
}
