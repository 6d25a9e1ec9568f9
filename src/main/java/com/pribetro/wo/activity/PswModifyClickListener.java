/*
 * Opens PswModifyActivity with isLoginPwssword set false, then dismisses the dialog supplied at
 * construction.
 */
package com.pribetro.wo.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.pribetro.wo.activity.setting.PswModifyActivity;

class PswModifyClickListener implements View.OnClickListener
{
    final ChatMessageActivity activity;
    private final Dialog dialog;

    PswModifyClickListener(ChatMessageActivity chatMessageActivity, Dialog dialog) {
        activity = chatMessageActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity, PswModifyActivity.class);
        intent.putExtra("isLoginPwssword", false);
        activity.startActivity(intent);
        // The dialog is closed only after the new screen has been requested.
        dialog.dismiss();
    }
}
