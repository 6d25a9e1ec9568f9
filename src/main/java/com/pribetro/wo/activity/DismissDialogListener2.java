/*
 * Click handler that only dismisses the Dialog supplied at construction. The dialog is fixed per
 * instance, so each dialog needs its own listener.
 */
package com.pribetro.wo.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener2 implements View.OnClickListener
{
    final ChatMessageActivity activity;
    private final Dialog dialog;

    DismissDialogListener2(ChatMessageActivity chatMessageActivity, Dialog dialog) {
        activity = chatMessageActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
}
