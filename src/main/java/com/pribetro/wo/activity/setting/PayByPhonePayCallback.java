/*
 * Handles the payment reply for PayByPhoneActivity: on a success code it confirms, returns
 * RESULT_OK to the caller and finishes the activity; otherwise it shows the server's message.
 */
package com.pribetro.wo.activity.setting;

import android.app.Activity;
import android.util.Log;

import com.android.volley.VolleyError;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.BaseResponse;
import com.pribetro.wo.util.LogUtil;
import com.pribetro.wo.util.ToastUtil;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;

class PayByPhonePayCallback implements ResponseListener {
    final PayByPhoneActivity activity;

    PayByPhonePayCallback(final PayByPhoneActivity activity) {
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
                ToastUtil.show(activity, "支付成功");
                // The result is set before finish so that the launching screen receives RESULT_OK.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                ToastUtil.show(activity, response.getMessage());
            }
        } catch (Exception e) {
            LogUtil.log("ysl", Log.getStackTraceString(e));
        }
        // Loading is dismissed last on every path, including after finish and after a logged parse
        // exception, which shows no toast.
        activity.dismissLoading();

    }
}
