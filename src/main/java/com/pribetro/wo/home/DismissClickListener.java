/*
 * Click handler that closes the Dialog passed to its constructor, whichever view is clicked.
 */
package com.pribetro.wo.home;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final HomeFragment fragment;
    private final Dialog dialog;

    DismissClickListener(HomeFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
