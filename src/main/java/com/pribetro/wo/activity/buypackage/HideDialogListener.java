/*
 * Closes the pop-up dialog it was built with; the activity reference is stored but the click does
 * not use it.
 */
package com.pribetro.wo.activity.buypackage;

import android.app.Dialog;
import android.view.View;

/**
 * 关闭弹出框
 */
class HideDialogListener implements View.OnClickListener {

    final BuyPackagePayActivity activity;
    private final Dialog dialog;

    HideDialogListener(BuyPackagePayActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
