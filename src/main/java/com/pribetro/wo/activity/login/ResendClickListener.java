/*
 * Click handler for a ConfirmDialog button that only dismisses the dialog, leaving the register
 * screen and its countdown state as they are.
 */
package com.pribetro.wo.activity.login;

import android.view.View;

import com.pribetro.wo.util.ConfirmDialog;

// ResendClickListener
class ResendClickListener implements View.OnClickListener {
    
    final RegisterActivity activity;
    private final ConfirmDialog dialog;
    
    ResendClickListener(final RegisterActivity activity, final ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
