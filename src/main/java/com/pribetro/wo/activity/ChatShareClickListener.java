/*
 * Share button handler for a confirmation dialog. It closes the dialog, then asks
 * FreeBalanceChecker to check the activity's amount, passing a ChatActionCallbackImpl built from
 * this listener as the callback.
 */
package com.pribetro.wo.activity;

import android.view.View;

import com.pribetro.wo.manager.FreeBalanceChecker;
import com.pribetro.wo.util.ConfirmDialog;

class ChatShareClickListener implements View.OnClickListener {

    final ChatMessageActivity activity;

    private final ConfirmDialog dialog;

    ChatShareClickListener(ChatMessageActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        FreeBalanceChecker.checkFreeBalance(activity, activity.amount,
                new ChatActionCallbackImpl(this));
    }

}
