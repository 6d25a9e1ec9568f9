/*
 * Dialog button listener that opens the update URL from a check-update reply in whatever app
 * handles ACTION_VIEW, whichever button was pressed.
 */
package com.pribetro.wo.activity.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.pribetro.wo.response.CheckUpdateResponse;

class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;
    private final CheckUpdateResponse response;

    UpdateDialogClickListener(final SettingActivity activity, CheckUpdateResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // getData() must be non-null here or this line throws; CheckUpdateCallback reaches
        // showVersionDialog only when data and a non-empty URL exist.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(response.getData().getUpdateurl()));
        activity.startActivity(i);
    }
}
