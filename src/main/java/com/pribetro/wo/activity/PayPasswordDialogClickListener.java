/*
 * Dialog button handler on the home screen that opens the screen to set a pay password when
 * preferences say none is set. Otherwise it opens the screen to change the existing one, and in
 * both cases it then dismisses the dialog.
 */
package com.pribetro.wo.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.pribetro.wo.activity.setting.PayPwdSetActivity;
import com.pribetro.wo.activity.setting.PswModifyActivity;
import com.pribetro.wo.manager.UserPreferenceStore;

class PayPasswordDialogClickListener implements View.OnClickListener {
    final HomeActivity activity;

    private final Dialog dialog;
    
    PayPasswordDialogClickListener(HomeActivity activity, Dialog dialog) {
        this.activity = activity;
        
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The flag comes from UserPreferenceStore, which AccountInfoCallback updates from the
        // latest account info.
        if (!UserPreferenceStore.isPayPwdSet(activity)) {
            Intent intent = new Intent(activity, PayPwdSetActivity.class);   
            intent.putExtra("isNewSet", true);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, PswModifyActivity.class);
            intent.putExtra("isLoginPwssword", false);
            activity.startActivity(intent);
        }
        dialog.dismiss();
    }
}
