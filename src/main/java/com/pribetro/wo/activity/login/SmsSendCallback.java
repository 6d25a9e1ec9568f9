/*
 * Handles the reply to a send-SMS-code request on RegisterActivity, parsed as a LoginResponse. A
 * success code disables the send button, restarts the one-second CountdownHandler chain and toasts
 * that the code was sent. Failures go to the captcha dialog, ServerBusyActivity or a toast of the
 * server message. Network errors hide loading and toast register_failed.
 */
package com.pribetro.wo.activity.login;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.pribetro.wo.R;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.LoginResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;
import com.google.gson.Gson;

// 发送短信验证码回调
class SmsSendCallback implements ResponseListener {
    
    final RegisterActivity activity;
    
    SmsSendCallback(final RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
        ToastUtil.show(this.activity.getApplicationContext(), R.string.register_failed);
    }

    @Override
    public void onSuccess(String response) {
        activity.dismissLoading();
        // Cleared before parsing, so a failed or unparsable reply that reaches onSuccess also
        // resets the sending flag.
        this.activity.sending = false;
        try {
            LoginResponse registerResponse = new Gson().fromJson(response, LoginResponse.class);
            if (ResponseUtil.isSuccess(registerResponse.getCode())) {
                this.activity.sendCodeButton.setClickable(false);
                // Same reset-then-schedule as in SmsCodeCallback: one countdown chain, with the
                // first tick after 1000 ms.
                this.activity.countdownHandler.removeMessages(0);
                this.activity.countdownHandler.sendMessageDelayed(this.activity.countdownHandler.obtainMessage(0), 1000L);
                ToastUtil.show(this.activity.getApplicationContext(), "手机验证码已发送");
            } else {
                // A captcha failure is matched either by CODE_SMS_CODE_ERROR or by the
                // captcha_error_message text inside the server message.
                if (registerResponse.getCode() == ResponseUtil.CODE_SMS_CODE_ERROR || registerResponse.getMessage().contains(this.activity.getString(R.string.captcha_error_message))) {
                    this.activity.showCaptchaDialog();
                }
                else if (ResponseUtil.isServerBusy(registerResponse.getCode())) {
                    Intent intent = new Intent(activity, ServerBusyActivity.class);
                    intent.putExtra("msg", registerResponse.getMessage());
                    this.activity.startActivity(intent);
                } else {
                    ToastUtil.show(this.activity.getApplicationContext(), registerResponse.getMessage());
                }
            }
        } catch (Exception e) {
            ToastUtil.show(this.activity.getApplicationContext(), R.string.register_failed);
        }
    }
}
