/*
 * Handles the reply to a voice verification-code request. On a success code it disables the send
 * button and schedules message 0 on activity.timerHandler one second ahead. Otherwise it toasts
 * the server message, or a generic request error when parsing fails. A network error toasts a
 * no-connection message.
 */
package com.pribetro.wo.activity;

import android.util.Log;

import com.android.volley.VolleyError;
import com.pribetro.wo.R;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.BaseResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;
import com.google.gson.Gson;

class VoiceAuthResponseListener implements ResponseListener {

    @Override
    public void onSuccess(String response) {
        activity.dismissLoading();
        try {
            Gson gson = new Gson();
            BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
            if (ResponseUtil.isSuccess(baseResponse.getCode())) {
                activity.sendCodeButton.setClickable(false);
                activity.sendCodeButton.setEnabled(false);
                // Pending message 0 entries are removed first, so a repeated success does not
                // leave two chains of ticks running.
                activity.timerHandler.removeMessages(0);
                activity.timerHandler.sendMessageDelayed(activity.timerHandler.obtainMessage(0), 1000);
                ToastUtil.show(activity, "语音验证已请求，请稍等");
            } else {
                ToastUtil.show(activity, baseResponse.getMessage());
            }
        } catch (Exception e) {
            // Unlike the silent catches in the other listeners, a parse failure here is logged and
            // reported to the user.
            Log.e("VoiceAuthResponseListener", "Unable to parse voice code response", e);
            ToastUtil.show(activity, R.string.request_error_tips);
        }
    }

    @Override
    public void onError(VolleyError error) {
        // Like onSuccess, this dismisses the loading indicator.
        activity.dismissLoading();
        ToastUtil.show(activity.getApplicationContext(), "无网络连接，请检查后重试");
    }

    VoiceAuthResponseListener(VoiceAuthActivity activity) {
        this.activity = activity;
    }

    final VoiceAuthActivity activity;

}
