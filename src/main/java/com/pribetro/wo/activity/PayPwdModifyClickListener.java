/*
 * Opens PayPwdSetActivity with isNewSet set false, then dismisses the dialog supplied at
 * construction.
 */
package com.pribetro.wo.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.pribetro.wo.activity.setting.PayPwdSetActivity;

class PayPwdModifyClickListener implements View.OnClickListener
{
    final ChatMessageActivity activity;
    private final Dialog dialog;

    PayPwdModifyClickListener(ChatMessageActivity chatMessageActivity, Dialog dialog) {
        activity = chatMessageActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity, PayPwdSetActivity.class);
        intent.putExtra("isNewSet", false);
        activity.startActivity(intent);
        // The dialog is closed only after startActivity has been called.
        dialog.dismiss();
    }
}
