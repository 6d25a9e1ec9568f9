package com.pribetro.wo.activity;

import android.view.View;

import com.pribetro.wo.manager.FreeBalanceChecker;
import com.pribetro.wo.util.ConfirmDialog;

class ChatShareClickListener implements View.OnClickListener {

    final ChatMessageActivity activity;

    private final ConfirmDialog callback;

    ChatShareClickListener(ChatMessageActivity activity, ConfirmDialog callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.dismiss();

        FreeBalanceChecker.checkFreeBalance(activity, activity.amount,
                new ChatActionCallbackImpl(this));
    }

}
