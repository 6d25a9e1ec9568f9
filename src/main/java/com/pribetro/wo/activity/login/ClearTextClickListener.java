/*
 * Click handler that empties the login screen's password field by setting its text to an empty
 * string, leaving the account field untouched.
 */
package com.pribetro.wo.activity.login;

import android.view.View;

// ClearTextClickListener
class ClearTextClickListener implements View.OnClickListener {
    
    final LoginActivity activity;
    
    ClearTextClickListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.passwordInput.setText("");
    }
}
