/*
 * Reports the outcome of a recommend request from RecommendFriendsActivity as a toast after
 * dismissing loading. A parsed reply shows the server's message whether the code is a success or a
 * failure. A transport error, a Gson syntax error or a null parse result shows the fixed failure
 * text instead.
 */
package com.pribetro.wo.activity.social;

import com.android.volley.VolleyError;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.BaseResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

class RecommendRequestCallback implements ResponseListener {

    final RecommendFriendsActivity activity;

    RecommendRequestCallback(RecommendFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
        ToastUtil.show(activity, "请求失败");
    }

    @Override
    public void onSuccess(String content) {
        activity.dismissLoading();

        Gson gson = new Gson();
        BaseResponse response = null;
        try {
            response = gson.fromJson(content, BaseResponse.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();

            ToastUtil.show(activity, "请求失败");

            return;
        }

        if (response != null) {
            // Both branches show the same server message, so the code decides nothing visible
            // here.
            if (ResponseUtil.isSuccess(response.getCode())) {
                ToastUtil.show(activity, response.getMessage());
            } else {
                ToastUtil.show(activity, response.getMessage());
            }
        } else {
            // A null response comes from empty content, which Gson parses to null, and gets the
            // same text as a transport error.
            ToastUtil.show(activity, "请求失败");
        }
    }

}
