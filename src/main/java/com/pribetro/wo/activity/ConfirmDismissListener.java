/*
 * Click handler for a confirmation dialog: it asks ChatMessageActivity to show the pay-password
 * dialog and then dismisses the dialog it was given at construction.
 */
package com.pribetro.wo.activity;

import android.app.Dialog;
import android.view.View;

class ConfirmDismissListener implements View.OnClickListener
{
    final ChatMessageActivity activity;
    private final Dialog dialog;

    ConfirmDismissListener(ChatMessageActivity chatMessageActivity, Dialog dialog) {
        activity = chatMessageActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        activity.showPayPasswordDialog();
        dialog.dismiss();
    }
}
