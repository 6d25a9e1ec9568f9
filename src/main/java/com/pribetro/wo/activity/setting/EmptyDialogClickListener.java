/*
 * Dialog button listener whose onClick does nothing, so pressing that button runs no code of its
 * own.
 */
package com.pribetro.wo.activity.setting;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    EmptyDialogClickListener(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
