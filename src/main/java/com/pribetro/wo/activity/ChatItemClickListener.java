/*
 * Opens the message detail screen for a tapped chat row, passing the record, the adapter's avatar
 * URL, the activity's pendingText under "name" and its phone as extras.
 */
package com.pribetro.wo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pribetro.wo.response.GetSessionRecordResponse.GetSessionRecordItem;

class ChatItemClickListener implements AdapterView.OnItemClickListener {

    final ChatMessageActivity activity;

    ChatItemClickListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Position 0 is ignored and position n reads adapter item n - 1, so a tap on position 3
        // opens item 2; this keeps list positions and adapter indexes one apart.
        if (position >= 1) {
            GetSessionRecordItem item = (GetSessionRecordItem) activity.adapter
                    .getItem(position - 1);

            Intent intent = new Intent(activity,
                    ChatMesseageDetailActivity.class);
            intent.putExtra("message", item);
            intent.putExtra("header", activity.adapter.getAvatarUrl());
            intent.putExtra("name", activity.pendingText);
            intent.putExtra("phone", activity.phone);
            activity.startActivity(intent);
        }

    }

}
