/*
 * Dialog button handler for the home screen that finishes the activity only when the action type
 * is the string "2"; any other value, including null, does nothing.
 */
package com.pribetro.wo.activity;

import android.content.DialogInterface;

class ExitOnClickListener implements DialogInterface.OnClickListener {
    final HomeFragmentActivity activity;

    private final String actionType;
    
    ExitOnClickListener(HomeFragmentActivity activity, String actionType) {
        this.activity = activity;
        
        this.actionType = actionType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (null != actionType && actionType.equals("2")) {
            activity.finish();
        }
    }
}
