/*
 * Appends one page of messages from the message-list reply to the message center. The loading
 * indicator is dismissed first on both success and error. On a success code any returned items are
 * added to messages and pageCount advances. The adapter then gets the whole list and the list view
 * is set to LOAD_DONE.
 */
package com.pribetro.wo.activity;

import com.pribetro.wo.util.CustomAppListView;
import com.android.volley.VolleyError;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.GetMessageListResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;

class MessageListCallback implements ResponseListener {

    final MessageCenterActivity activity;
    
    MessageListCallback(MessageCenterActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
    }

    @Override
    public void onSuccess(String response) {
        activity.dismissLoading();
        try {
            GetMessageListResponse rsp = new Gson().fromJson(response,
                    GetMessageListResponse.class);
            if (activity.messages != null
                    && ResponseUtil.isSuccess(rsp.getCode())) {
                if (rsp.getData() != null
                        && rsp.getData().getItems() != null
                        && rsp.getData().getItems().size() > 0) {
                    activity.messages.addAll(rsp.getData().getItems());
                    activity.pageCount++;
                }

                activity.adapter.setItems(activity.messages);
                activity.listView.setLoadState(CustomAppListView.LOAD_DONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
}
