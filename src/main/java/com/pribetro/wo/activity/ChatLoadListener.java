/*
 * Pull-to-refresh on the chat list asks for earlier messages through the activity's sendMessage;
 * pull start and load more do nothing.
 */
package com.pribetro.wo.activity;

import com.pribetro.wo.response.GetSessionRecordResponse.GetSessionRecordItem;
import com.pribetro.wo.widget.XListViewCallback;

class ChatLoadListener implements XListViewCallback {

    final ChatMessageActivity activity;

    ChatLoadListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullStart() {

    }

    @Override
    public void onRefresh() {

        // With no records it sends "0", which SessionRecordCallback treats as a first load that
        // replaces the list; otherwise it sends the sn of the first record, the oldest one,
        // because earlier pages are inserted at the top.
        if (activity.adapter.getSessionRecords() == null
                || activity.adapter.getSessionRecords().size() <= 0) {
            activity.sendMessage("0");
        } else {
            GetSessionRecordItem first = activity.adapter.getSessionRecords()
                    .get(0);
            activity.sendMessage(first.getSn());
        }
    }

    @Override
    public void onLoadMore() {

    }

}
