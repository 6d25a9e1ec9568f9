/*
 * Click handler that forwards each click to LoginActivity.openForgotPassword; what that opens is
 * up to the activity.
 */
package com.pribetro.wo.activity.login;

import android.view.View;

// ShowDialogClickListener
class ShowDialogClickListener implements View.OnClickListener {
    
    final LoginActivity activity;
    
    ShowDialogClickListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.openForgotPassword();
    }
}
