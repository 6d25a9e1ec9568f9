package com.pribetro.wo.activity;

import android.view.View;

import com.pribetro.wo.util.ConfirmDialog;

class ChatDismissClickListener implements View.OnClickListener {

    final ChatMessageActivity activity;

    private final ConfirmDialog callback;

    ChatDismissClickListener(ChatMessageActivity activity,
            ConfirmDialog callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.dismiss();
    }

}
