/*
 * Click handler that dismisses the ConfirmDialog it was built with, whichever view was clicked.
 */
package com.pribetro.wo.home;

import android.view.View;

import com.pribetro.wo.util.ConfirmDialog;

class ActionClickListener implements View.OnClickListener {
    final HomeFragment fragment;
    private final ConfirmDialog dialog;

    ActionClickListener(HomeFragment fragment, ConfirmDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
