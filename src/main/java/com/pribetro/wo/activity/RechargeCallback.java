/*
 * Handles the reply to the recharge-code exchange. After the loading indicator is hidden, a
 * success code opens the activity's success dialog, and a failure code shows the server message as
 * a toast on the application context. Unreadable replies and network errors show nothing beyond
 * hiding the loading indicator.
 */
package com.pribetro.wo.activity;

import com.android.volley.VolleyError;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.RechargeResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;
import com.google.gson.Gson;

class RechargeCallback implements ResponseListener {
    final RechargeCodeToFlowActivity activity;
    RechargeCallback(RechargeCodeToFlowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.dismissLoading();
        try{
            RechargeResponse r = new Gson().fromJson(response, RechargeResponse.class);
            if(ResponseUtil.isSuccess(r.getCode())){
                activity.showSuccessDialog();
                return;
            }else{
                ToastUtil.show(activity.getApplicationContext(), r.getMessage());
            }
        }catch(Exception e){
            
        }
    }

    @Override
    public void onError(VolleyError e) {
        activity.dismissLoading();
    }
}
