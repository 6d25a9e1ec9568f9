/*
 * Runnable that scrolls the chat list to its end by selecting the position equal to the adapter's
 * item count.
 */
package com.pribetro.wo.activity;

class ChatScrollToBottom implements Runnable {

    final ChatMessageActivity activity;

    ChatScrollToBottom(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.setSelection(activity.adapter.getCount());
    }

}
