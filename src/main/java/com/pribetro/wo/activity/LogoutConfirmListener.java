/*
 * Click handler for a MyInfoActivity dialog; what the save does and where it leads is left to the
 * activity's saveProfile.
 */
package com.pribetro.wo.activity;

import android.app.Dialog;
import android.view.View;

class LogoutConfirmListener implements View.OnClickListener {
    final MyInfoActivity activity;
    private final Dialog dialog;
    LogoutConfirmListener(MyInfoActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Saves the profile first, then closes the confirmation dialog.
        activity.saveProfile();
        this.dialog.dismiss();
    }
}
