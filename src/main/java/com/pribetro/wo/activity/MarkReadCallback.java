package com.pribetro.wo.activity;

import com.android.volley.VolleyError;
import com.pribetro.wo.manager.SharedPreferencesHelper;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.BaseResponse;
import com.pribetro.wo.response.GetMessageListResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;

/**
 * Handles the reply to the mark-all-read request.
 */
class MarkReadCallback implements ResponseListener {

    final MessageCenterActivity activity;
    
    MarkReadCallback(MessageCenterActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
    }

    @Override
    public void onSuccess(String response) {
        // Loading is dismissed before parsing, so a parse failure cannot leave it showing.
        activity.dismissLoading();
        try {
            BaseResponse rsp = new Gson().fromJson(response,
                    BaseResponse.class);
            // Only a success reply redraws and zeroes the stored unread count. Other replies leave
            // local state unchanged.
            if (rsp != null
                    && ResponseUtil.isSuccess(rsp
                            .getCode())) {
                for (GetMessageListResponse.MessageListItem item : activity.messages) {
                    item.setRead(1);
                }
                activity.adapter
                        .notifyDataSetChanged();
                SharedPreferencesHelper.putInt(
                        activity,
                        SharedPreferencesHelper.Field.KEY_MESSAGE_UNREAD_NUM,
                        0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
