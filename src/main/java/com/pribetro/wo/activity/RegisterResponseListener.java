/*
 * Handles the server reply to the registration request sent from the voice-code screen. On a
 * success code it calls sendFinishBroadcast and stores the returned login data. It then saves the
 * phone number with the password, or empty strings when no password was entered, and closes the
 * activity. Any other code shows the server's message as a toast.
 */
package com.pribetro.wo.activity;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.pribetro.wo.R;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.RegisterResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;
import com.google.gson.Gson;

class RegisterResponseListener implements ResponseListener {

    @Override
    public void onSuccess(String response) {
        activity.dismissLoading();
        // Any exception while parsing or handling ends the method with no toast; loading was
        // already dismissed above.
        try {
            Gson gson = new Gson();
            RegisterResponse registerResponse = gson.fromJson(response, RegisterResponse.class);
            if (ResponseUtil.isSuccess(registerResponse.getCode())) {
                activity.sendFinishBroadcast();
                UserPreferenceStore.saveLoginData(activity, registerResponse.getData());
                if (!TextUtils.isEmpty(activity.password))
                    ResponseUtil.saveAccount(activity.getApplicationContext(), activity.phoneNumber, activity.password);
                else
                    ResponseUtil.saveAccount(activity.getApplicationContext(), "", "");
                activity.finish();
            } else {
                ToastUtil.show(activity.getApplicationContext(), registerResponse.getMessage());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Network failures show a fixed connection-error string rather than any server message.
     */
    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
        ToastUtil.show(activity.getApplicationContext(), R.string.network_connection_error);
    }

    RegisterResponseListener(VoiceAuthActivity activity) {
        this.activity = activity;
    }

    final VoiceAuthActivity activity;

}
