/*
 * Click handler that dismisses the Dialog it was built with when a view on the home screen is
 * tapped.
 */
package com.pribetro.wo.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final HomeActivity activity;

    private final Dialog dialog;
    
    DismissDialogClickListener(HomeActivity activity, Dialog dialog) {
        this.activity = activity;
        
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
