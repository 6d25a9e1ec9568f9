/*
 * Handles the registration reply for RegisterActivity, hiding the loading indicator first on every
 * path. Success saves the returned user data, broadcasts that registration is finished, toasts the
 * server message or a fixed fallback, and opens the home screen. A server-busy code opens
 * ServerBusyActivity, and other failures toast the message or the register_failed string.
 */
package com.pribetro.wo.activity.login;

import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.pribetro.wo.R;
import com.pribetro.wo.activity.HomeFragmentActivity;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.RegisterResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;
import com.google.gson.Gson;

// RegisterResponseCallback
class RegisterResponseCallback implements ResponseListener {
    
    final RegisterActivity activity;
    
    RegisterResponseCallback(final RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
        ToastUtil.show(this.activity.getApplicationContext(), R.string.register_failed);
    }

    @Override
    public void onSuccess(String response) { // 成功情况
        activity.dismissLoading();
        try {
            RegisterResponse registerResponse = new Gson().fromJson(response, RegisterResponse.class);
            // A null parse result fails this test and reaches the else branch, where getCode
            // throws and the catch shows register_failed.
            if (registerResponse != null && ResponseUtil.isSuccess(registerResponse.getCode())) {
                UserPreferenceStore.saveLoginData(activity, registerResponse.getData());
                this.activity.sendFinishBroadcast();
                String toastMessage = registerResponse.getMessage();
                // An empty or null server message falls back to a fixed success text, so the toast
                // is not blank.
                if (TextUtils.isEmpty(toastMessage)) {
                    toastMessage = "注册成功";
                }
                ToastUtil.show(this.activity.getApplicationContext(), toastMessage);
                HomeFragmentActivity.openHome(this.activity.getApplicationContext());
            } else {
                if (ResponseUtil.isServerBusy(registerResponse.getCode())) {
                    Intent intent = new Intent(activity, ServerBusyActivity.class);
                    intent.putExtra("msg", registerResponse.getMessage());
                    activity.startActivity(intent);
                } else {
                    String toastMessage = registerResponse.getMessage();
                    // Failures use the same fallback, here with the register_failed string
                    // resource.
                    if (TextUtils.isEmpty(toastMessage)) {
                        toastMessage = this.activity.getString(R.string.register_failed);
                    }
                    ToastUtil.show(this.activity.getApplicationContext(), toastMessage);
                }
            }
        } catch (Exception e) {
            // Any parse or access exception ends in the same register_failed toast as a network
            // error.
            ToastUtil.show(this.activity.getApplicationContext(), R.string.register_failed);
        }
    }
}
