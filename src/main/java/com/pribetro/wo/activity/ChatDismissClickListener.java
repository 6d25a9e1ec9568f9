/*
 * Click handler that closes the given confirmation dialog and does nothing else, just like the
 * chat close listener.
 */
package com.pribetro.wo.activity;

import android.view.View;

import com.pribetro.wo.util.ConfirmDialog;

class ChatDismissClickListener implements View.OnClickListener {

    final ChatMessageActivity activity;

    private final ConfirmDialog dialog;

    ChatDismissClickListener(ChatMessageActivity activity,
            ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
