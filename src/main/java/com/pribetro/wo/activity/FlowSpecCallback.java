/*
 * Handles the flow-specification reply for RechargeCodeToFlowActivity. After the loading indicator
 * is hidden, a success code with a non-empty spec string replaces activity.description. Failure
 * codes, unreadable replies and network errors keep the previous description and show nothing.
 */
package com.pribetro.wo.activity;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.GetSepcResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;

class FlowSpecCallback implements ResponseListener {
    final RechargeCodeToFlowActivity activity;
    FlowSpecCallback(RechargeCodeToFlowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.dismissLoading();
        try{
            GetSepcResponse r = new Gson().fromJson(response, GetSepcResponse.class);
            if(ResponseUtil.isSuccess(r.getCode())){
                if(!TextUtils.isEmpty(r.getData().getSpec())){
                    activity.description = r.getData().getSpec();
                }
            }
        }catch(Exception e){
            
        }
    }

    @Override
    public void onError(VolleyError e) {
        activity.dismissLoading();
    }
}
