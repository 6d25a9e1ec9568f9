/*
 * Click handler that forwards every click to LoginActivity.onLoginClick, the same entry point the
 * password field's editor action uses.
 */
package com.pribetro.wo.activity.login;

import android.view.View;

// LoginClickListener
class LoginClickListener implements View.OnClickListener {

    final LoginActivity activity;
    
    LoginClickListener(final LoginActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View v) {
        this.activity.onLoginClick();
    }
}
