/*
 * View click handler that only dismisses the ConfirmDialog given to its constructor; it shows no
 * message and starts nothing.
 */
package com.pribetro.wo.activity.setting;

import android.view.View;

import com.pribetro.wo.util.ConfirmDialog;

class DialogDismissClickListener implements View.OnClickListener {
    private final ConfirmDialog dialog;

    DialogDismissClickListener(final ConfirmDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }

}
