/*
 * Handles the server reply to a phone-binding request made from RegisterActivity. Both callbacks
 * first hide the loading indicator, and a network error shows the generic request-error toast. On
 * success the body is parsed with Gson; a success code opens RegisterSuccessActivity with
 * is_bind_phone set to true and then leaves the register screen, while any other code shows the
 * server's message.
 */
package com.pribetro.wo.activity.login;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.pribetro.wo.R;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.BindNewPhoneResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;
import com.google.gson.Gson;

// BindPhoneCallback
class BindPhoneCallback implements ResponseListener {
    
    final RegisterActivity activity;
    
    BindPhoneCallback(final RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
        ToastUtil.show(activity.getApplicationContext(), R.string.request_error_tips);
    }

    @Override
    public void onSuccess(String response) {
        activity.dismissLoading();
        try {
            BindNewPhoneResponse successData = new Gson().fromJson(response, BindNewPhoneResponse.class);
            if (ResponseUtil.isSuccess(successData.getCode())) {
                Intent intent = new Intent(activity.getApplicationContext(), RegisterSuccessActivity.class);
                intent.putExtra("is_bind_phone", true);
                activity.startActivity(intent);
                activity.onBackPressed();
            } else {
                ToastUtil.show(activity.getApplicationContext(), successData.getMessage());
            }
        } catch (Exception e) {
            // Any exception from parsing or from reading the parsed object, such as a null result
            // whose getCode throws, ends here with the same generic toast as a network failure.
            ToastUtil.show(activity.getApplicationContext(), R.string.request_error_tips);
            
        }
    }
}
