/*
 * Handles the reply to a pay-by-phone verification-code request: a success code starts the
 * activity's resend countdown and confirms the send, otherwise the server's message is shown.
 */
package com.pribetro.wo.activity.setting;

import android.util.Log;

import com.android.volley.VolleyError;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.BaseResponse;
import com.pribetro.wo.util.LogUtil;
import com.pribetro.wo.util.ToastUtil;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;

class PayByPhoneCodeCallback implements ResponseListener {
    final PayByPhoneActivity activity;

    PayByPhoneCodeCallback(final PayByPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();

    }

    @Override
    public void onSuccess(String json) {
        LogUtil.log("ysl", json);
        try {
            BaseResponse response = new Gson().fromJson(json, BaseResponse.class);
            if (ResponseUtil.isSuccess(response.getCode())) {
                activity.startCountdown();
                ToastUtil.show(activity, "验证码已发送至您手机");
            } else {
                ToastUtil.show(activity, response.getMessage());
            }
        } catch (Exception e) {
            // A parse exception is only logged; no toast is shown for it.
            LogUtil.log("ysl", Log.getStackTraceString(e));
        }
        // Dismissed after the try/catch, so loading clears on success, server failure and parse
        // exceptions alike, after any toast has been shown.
        activity.dismissLoading();

    }
}
