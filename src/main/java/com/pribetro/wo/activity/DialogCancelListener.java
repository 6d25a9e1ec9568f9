package com.pribetro.wo.activity;

import android.view.View;

import com.pribetro.wo.util.ConfirmDialog;

/**
 * Cancels the ConfirmDialog it was built with. The activity reference is not used here.
 */
class DialogCancelListener implements View.OnClickListener
{
    final ChatMessageActivity activity;
    private final ConfirmDialog helper;

    DialogCancelListener(ChatMessageActivity chatMessageActivity, ConfirmDialog helper) {
        activity = chatMessageActivity;
        this.helper = helper;
    }

    @Override
    public void onClick(View view)
    {
        helper.cancel();
    }
}
