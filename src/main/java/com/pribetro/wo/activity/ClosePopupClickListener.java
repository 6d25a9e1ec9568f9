/*
 * Click handler that calls confirm on the ConfirmDialog it was built with, so tapping a view runs
 * that dialog's confirm path.
 */
package com.pribetro.wo.activity;

import android.view.View;

import com.pribetro.wo.util.ConfirmDialog;

class ClosePopupClickListener implements View.OnClickListener {
    private final ConfirmDialog popup;
    
    ClosePopupClickListener(ConfirmDialog popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.confirm();
    }
}
