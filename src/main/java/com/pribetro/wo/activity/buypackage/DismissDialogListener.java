/*
 * Click handler that only dismisses the dialog passed to its constructor; the activity reference
 * is stored but unused by the click.
 */
package com.pribetro.wo.activity.buypackage;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {

    final BuyPackagePayActivity activity;
    private final Dialog dialog;

    DismissDialogListener(BuyPackagePayActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
