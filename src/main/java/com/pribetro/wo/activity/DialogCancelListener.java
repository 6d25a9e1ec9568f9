/*
 * Click handler that cancels the ConfirmDialog it was given at construction. It holds the
 * ChatMessageActivity alongside it and does nothing else.
 */
package com.pribetro.wo.activity;

import android.view.View;

import com.pribetro.wo.util.ConfirmDialog;

class DialogCancelListener implements View.OnClickListener
{
    final ChatMessageActivity activity;
    private final ConfirmDialog dialog;

    DialogCancelListener(ChatMessageActivity chatMessageActivity, ConfirmDialog dialog) {
        activity = chatMessageActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.cancel();
    }
}
