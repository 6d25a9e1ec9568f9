/*
 * Dialog button handler that opens the update URL from a check-update reply through an ACTION_VIEW
 * intent, then finishes the home screen when the update type is "2".
 */
package com.pribetro.wo.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.pribetro.wo.response.CheckUpdateResponse;

class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    final HomeFragmentActivity activity;

    private final CheckUpdateResponse response;
    private final String updateType;
    
    UpdateDialogClickListener(HomeFragmentActivity activity, CheckUpdateResponse response, String updateType) {
        this.activity = activity;
        
        this.response = response;
        this.updateType = updateType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse(response.getData().getUpdateurl());
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(i);
        // Any other type, or null, leaves the activity running after the view intent starts.
        if (null != updateType && updateType.equals("2")) {
            activity.finish();
        }
    }
}
