/*
 * Applies a chat history reply to ChatMessageActivity. It first stops the pull-refresh animation
 * and the loading indicator on both success and error. On a success code it updates the title and
 * avatar, then puts the returned records at the top of the adapter's list. The sessionId given at
 * construction is the anchor the request was sent with; "0" marks a first load, which replaces the
 * list and queues a scroll to the bottom through SessionRecordScrollToBottom.
 */
package com.pribetro.wo.activity;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.GetSessionRecordResponse;
import com.pribetro.wo.response.GetSessionRecordResponse.GetSessionRecordItem;
import com.pribetro.wo.response.GetSessionRecordResponse.GetSessionRecordList;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

class SessionRecordCallback implements ResponseListener {

    final ChatMessageActivity activity;

    private final String sessionId;

    SessionRecordCallback(ChatMessageActivity activity, String sessionId) {
        this.activity = activity;
        this.sessionId = sessionId;
    }

    @Override
    public void onError(VolleyError error) {
        activity.listView.stopRefresh();
        activity.dismissLoading();
    }

    @Override
    public void onSuccess(String result) {
        activity.listView.stopRefresh();
        activity.dismissLoading();

        GetSessionRecordResponse response = new Gson().fromJson(result, GetSessionRecordResponse.class);

        if (ResponseUtil.isSuccess(response.getCode())) {
            GetSessionRecordList data = response.getData();
            if (data != null) {
                // The nickname is kept in pendingText as well as shown, because
                // ChatItemClickListener passes pendingText on as the name.
                if (!TextUtils.isEmpty(data.getNickname())) {
                    activity.pendingText = data.getNickname();
                    activity.setTitleText(data.getNickname());
                }

                if (!TextUtils.isEmpty(data.getUserlogo())) {
                    activity.adapter.setAvatarUrl("http://app-host.example"
                            + data.getUserlogo());
                }

                GetSessionRecordItem[] items = data.getItems();
                // A reply with no items leaves the current list untouched, even on a first load.
                if (items != null && items.length > 0) {
                    List<GetSessionRecordItem> old = activity.adapter.getSessionRecords();

                    // A first load drops the old records. The scroll is posted to the list's
                    // queue, so it runs after this method has handed the new list to the adapter.
                    if ("0".equals(sessionId)) {
                        old.clear();
                        activity.listView.post(new SessionRecordScrollToBottom(this));
                    }

                    // Inserting at index 0 puts earlier messages on top: if 20 rows are shown and
                    // 10 older ones arrive, those fill rows 0 to 9 and the previous rows move to
                    // 10 to 29.
                    old.addAll(0, Arrays.asList(items));
                    activity.adapter.setSessionRecords(old);
                }
            }
        }
    }

}
