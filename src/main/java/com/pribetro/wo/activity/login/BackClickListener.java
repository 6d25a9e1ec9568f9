/*
 * Click handler for a ConfirmDialog button on the register screen: it dismisses the dialog first,
 * then leaves the screen through the activity's onBackPressed.
 */
package com.pribetro.wo.activity.login;

import android.view.View;

import com.pribetro.wo.util.ConfirmDialog;

// BackClickListener
class BackClickListener implements View.OnClickListener {
    
    final RegisterActivity activity;
    private final ConfirmDialog dialog;
    
    BackClickListener(final RegisterActivity activity, final ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        this.activity.onBackPressed();
    }
}
