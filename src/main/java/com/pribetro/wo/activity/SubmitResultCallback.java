/*
 * Handles the reply to a profile submission, with the submitted text kept in value. On a success
 * code it stores value as the nickname, shows a success toast and finishes MyInfoActivity. A
 * failure code shows the server message, while an unreadable reply or a network error shows the
 * fixed failure text.
 */
package com.pribetro.wo.activity;

import com.android.volley.VolleyError;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.BaseResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;
import com.google.gson.Gson;

class SubmitResultCallback implements ResponseListener {
    final MyInfoActivity activity;
    private final String value;
    SubmitResultCallback(MyInfoActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void onSuccess(String response) {
        activity.dismissLoading();
        // This default stays in place when Gson or getCode throws, so the fixed failure text is
        // shown in that case.
        String msg = "提交失败";
        try{
            BaseResponse base = new Gson().fromJson(response, BaseResponse.class);
            if(ResponseUtil.isSuccess(base.getCode())){
                activity.dismissLoading();
                UserPreferenceStore.setNickname(activity, this.value);
                ToastUtil.show(activity.getApplicationContext(), "提交成功");
                activity.finish();
                return;
            }else{
                msg = base.getMessage();
            }
        }catch(Exception e){
            
        }
        ToastUtil.show(activity.getApplicationContext(), msg);
    }
    
    @Override
    public void onError(VolleyError e) {
        activity.dismissLoading();
        ToastUtil.show(activity.getApplicationContext(), "提交失败");
    }
}
