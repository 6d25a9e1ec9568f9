/*
 * Click handler that only forwards the click to LoginActivity.openRegister, leaving the navigation
 * itself to the activity.
 */
package com.pribetro.wo.activity.login;

import android.view.View;

// LoginActivityClickListener
class LoginActivityClickListener implements View.OnClickListener {

    final LoginActivity activity;
    
    LoginActivityClickListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.openRegister();
    }
}
