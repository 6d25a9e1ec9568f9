/*
 * Cancel button of the bind-phone dialog built in ServiceFragment.showBindPhoneDialog; it only
 * dismisses the dialog and never uses its fragment reference.
 */
package com.pribetro.wo.home;

import android.view.View;
import android.view.View.OnClickListener;

import com.pribetro.wo.util.ConfirmDialog;

class PhoneBindCancelListener implements OnClickListener {
    final ServiceFragment fragment;
    private final ConfirmDialog dialog;

    PhoneBindCancelListener(ServiceFragment fragment, ConfirmDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
