/*
 * Closes the Dialog passed in at construction when its view is clicked, leaving the sign screen
 * itself open.
 */
package com.pribetro.wo.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener2 implements View.OnClickListener {

    DismissDialogClickListener2(SignActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

    final SignActivity activity;

    private final Dialog dialog;
}
