/*
 * Click handler that closes the dialog supplied at construction; it reads and changes no activity
 * state.
 */
package com.pribetro.wo.activity.redpacket;

import android.app.Dialog;
import android.view.View;

class RandomDialogCloseClick implements View.OnClickListener {
    final RedpaperRandomActivity activity;
    private final Dialog dialog;

    RandomDialogCloseClick(final RedpaperRandomActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
