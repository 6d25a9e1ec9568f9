/*
 * Handles the reply to a registration SMS-code request on RegisterActivity. After hiding the
 * loading indicator, a success code locks the send button, starts the CountdownHandler ticking and
 * shows a message built from the activity's mobile. A failure reopens the captcha dialog, opens
 * ServerBusyActivity, or toasts the server message. Network errors and parse failures toast
 * register_failed.
 */
package com.pribetro.wo.activity.login;

import android.content.Intent;
import android.view.View;

import com.android.volley.VolleyError;
import com.pribetro.wo.R;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.RegisterSmsCodeResponse;
import com.pribetro.wo.util.LogUtil;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;
import com.google.gson.Gson;

// SmsCodeCallback
class SmsCodeCallback implements ResponseListener {
    
    final RegisterActivity activity;
    
    SmsCodeCallback(final RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        this.activity.dismissLoading();
        ToastUtil.show(this.activity.getApplicationContext(), R.string.register_failed);
    }

    @Override
    public void onSuccess(String response) {
        this.activity.dismissLoading();
        try {
            RegisterSmsCodeResponse registerResponse = new Gson().fromJson(response, RegisterSmsCodeResponse.class);
            if (ResponseUtil.isSuccess(registerResponse.getCode())) {
                this.activity.sendCodeButton.setClickable(false);
                // Removing pending what-0 messages first keeps a single countdown chain; without
                // it a second send would add a parallel chain and the count would drop twice per
                // second.
                this.activity.countdownHandler.removeMessages(0);
                this.activity.countdownHandler.sendMessageDelayed(this.activity.countdownHandler.obtainMessage(0), 1000L);
                LogUtil.log("xdebug", "data : " + registerResponse.getData());
                // register_message is used as a format string with the mobile as its argument
                // before the view is made visible.
                this.activity.messageView.setText(String.format(this.activity.getString(R.string.register_message), this.activity.mobile));
                this.activity.messageView.setVisibility(View.VISIBLE);
            } else {
                // A captcha problem is recognised either by CODE_SMS_CODE_ERROR or by the message
                // containing the captcha_error_message text; a null message here throws and is
                // caught below.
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
