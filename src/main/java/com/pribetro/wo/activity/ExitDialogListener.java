/*
 * Dialog button handler that finishes MyInfoActivity and then dismisses the dialog; nothing is
 * saved on this path.
 */
package com.pribetro.wo.activity;

import android.app.Dialog;
import android.view.View;

class ExitDialogListener implements View.OnClickListener {
    final MyInfoActivity activity;
    private final Dialog dialog;
    ExitDialogListener(MyInfoActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
        this.dialog.dismiss();
    }
}
