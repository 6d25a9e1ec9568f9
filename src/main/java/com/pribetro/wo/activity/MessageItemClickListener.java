/*
 * Opens a tapped message in WebViewActivity and records it as read in two ways. For a message
 * whose read flag is 0, the stored unread counter drops by one. If its id is not yet in the read
 * list, it is appended to a per-phone read list in shared preferences. The activity then reloads
 * that list and hands it to the adapter so the row redraws.
 */
package com.pribetro.wo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pribetro.wo.manager.SharedPreferencesHelper;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.response.GetMessageListResponse;

import java.io.File;
import java.util.Arrays;

class MessageItemClickListener implements AdapterView.OnItemClickListener {

    final MessageCenterActivity activity;

    MessageItemClickListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.getApplicationContext(),
                WebViewActivity.class);
        // The URL ends with File.separator and the message id, so mid 42 gives a path ending in
        // /42 on Android.
        intent.putExtra("url", "http://portal.example/wap/message" + File.separator
                + activity.messages.get(position).getMid());
        intent.putExtra("title", activity.messages.get(position).getTitle());

        intent.putExtra("rightbtn_hide", 1);
        activity.startActivity(intent);

        if (activity.messages.get(position).getRead() == 0) {
            int remainUnReadCount = SharedPreferencesHelper.getInt(
                    activity, SharedPreferencesHelper.Field.KEY_MESSAGE_UNREAD_NUM, 0) - 1;
            // The counter is clamped at 0, so a stored count of 0 stays 0 rather than becoming -1.
            SharedPreferencesHelper.putInt(activity, SharedPreferencesHelper.Field.KEY_MESSAGE_UNREAD_NUM,
                    remainUnReadCount < 0 ? 0 : remainUnReadCount);
            activity.messages.get(position).setRead(1);
        }

        if (activity.readMessageIds == null
                || !Arrays.asList(activity.readMessageIds).contains(
                        activity.messages.get(position).getMid() + "")) {
            // The read list is one string of ids, each followed by |; readIdsText "3|" plus mid 7
            // gives "3|7|".
            String readIds = activity.readIdsText
                    + activity.messages.get(position).getMid() + "|";

            SharedPreferencesHelper.putStringByName(activity,
                    SharedPreferencesHelper.Field.KEY_MESSAGE_READ_LIST
                            + UserPreferenceStore.getPhone(activity), readIds);
            // The read list is reloaded before setTypes, so the adapter gets the updated ids.
            activity.loadReadList();
            activity.adapter.setTypes(activity.readMessageIds);
            activity.adapter.notifyDataSetChanged();
        }
    }

}
