/*
 * Handles the update-check reply on the home screen: on a success code with a non-empty update URL
 * it passes the reply and its update type to showUpdateDialog. Errors, other codes and replies
 * without data show nothing.
 */
package com.pribetro.wo.activity;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.CheckUpdateResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;

class HomeUpdateCheckCallback implements ResponseListener {
    final HomeActivity activity;

    HomeUpdateCheckCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
    }

    @Override
    public void onSuccess(String response) {
        Gson gson = new Gson();
        CheckUpdateResponse res = gson.fromJson(response, CheckUpdateResponse.class);
        if (ResponseUtil.isSuccess(res.getCode())) {
            // The data object and its URL must both be present; an empty URL string counts as no
            // update.
            if (res.getData() != null && !TextUtils.isEmpty(res.getData().getUpdateurl())) {
                String updateType = res.getData().getUpdatetype();
                activity.showUpdateDialog(res, updateType);
            }
        }
    }
}
