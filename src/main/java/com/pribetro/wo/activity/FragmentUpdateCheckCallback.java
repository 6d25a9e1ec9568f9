/*
 * Handles the update-check reply on the fragment-based home screen. It parses the JSON and, when
 * the code is a success and an update URL is present, passes the reply and its update type to
 * showUpdateDialog. Network errors are ignored, and unparseable JSON only prints a stack trace.
 */
package com.pribetro.wo.activity;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.CheckUpdateResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

class FragmentUpdateCheckCallback implements ResponseListener {

    final HomeFragmentActivity activity;
    
    FragmentUpdateCheckCallback(HomeFragmentActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onError(VolleyError error) {
    }

    @Override
    public void onSuccess(String response) {
        Gson gson = new Gson();
        CheckUpdateResponse res = null;
        try {
            res = gson.fromJson(response, CheckUpdateResponse.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return;
        }
        
        // The null check covers Gson returning null, which it does for an empty body.
        if (res != null && ResponseUtil.isSuccess(res.getCode())) {
            if (res.getData() != null && !TextUtils.isEmpty(res.getData().getUpdateurl())) {
                String updateType = res.getData().getUpdatetype();
                activity.showUpdateDialog(res, updateType);
            }
        }
    }

}
