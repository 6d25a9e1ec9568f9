/*
 * Handles the recharge-code query reply. On a success code it copies the returned fpoints, tpoint
 * and rcodetoken into the activity's bankAccount, bankName and flowAmount fields, then opens the
 * confirm dialog. A failure code shows the server message as a toast, and errors only hide the
 * loading indicator.
 */
package com.pribetro.wo.activity;

import com.android.volley.VolleyError;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.RecodeQueryResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;
import com.google.gson.Gson;

class RechargeQueryCallback implements ResponseListener {
    final RechargeCodeToFlowActivity activity;
    RechargeQueryCallback(RechargeCodeToFlowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.dismissLoading();
        try{
            RecodeQueryResponse r = new Gson().fromJson(response, RecodeQueryResponse.class);
            if(ResponseUtil.isSuccess(r.getCode())){
                // fpoints becomes a string by concatenation; for example, 500 becomes "500".
                activity.bankAccount = r.getData().getFpoints() + "";
                activity.bankName = r.getData().getTpoint();
                activity.flowAmount = r.getData().getRcodetoken();
                // Called after all three fields are set, so the dialog sees the values from this
                // reply.
                activity.showConfirmDialog();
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
