/*
 * Reports the outcome of a verification-code request from PayPwdSetActivity: loading is dismissed
 * first, then a success code confirms the send and any other code shows the server's message.
 */
package com.pribetro.wo.activity.setting;

import com.android.volley.VolleyError;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.BaseResponse;
import com.pribetro.wo.util.ToastUtil;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;

class SendCodeCallback implements ResponseListener {
    final PayPwdSetActivity activity;

    SendCodeCallback(final PayPwdSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
        ToastUtil.show(activity.getApplicationContext(), "无网络连接，请检查后重试");
    }

    @Override
    public void onSuccess(String json) {
        activity.dismissLoading();
        try {
            // A reply that cannot be parsed shows nothing, and this callback starts no countdown
            // itself; network errors show the no-connection message.
            BaseResponse response = new Gson().fromJson(json, BaseResponse.class);
            if (ResponseUtil.isSuccess(response.getCode())) {
                ToastUtil.show(activity, "验证码已发送");
            } else {
                ToastUtil.show(activity, response.getMessage());
            }
        } catch (Exception e) {
        }
    }
}
