/*
 * Handles the update-check reply for SettingActivity: the loading indicator is dismissed on every
 * outcome, then a successful reply shows either the new-version dialog or the already-latest
 * dialog.
 */
package com.pribetro.wo.activity.setting;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.CheckUpdateResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;

class CheckUpdateCallback implements ResponseListener {
    final SettingActivity activity;

    CheckUpdateCallback(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
    }

    @Override
    public void onSuccess(String json) {
        activity.dismissLoading();
        // A reply that fails to parse, or one with a non-success code, shows nothing further.
        try {
            CheckUpdateResponse response = new Gson().fromJson(json, CheckUpdateResponse.class);
            int code = response.getCode();
            if (ResponseUtil.isSuccess(code)) {
                // An update is offered only when data is present and carries a non-empty update
                // URL; UpdateDialogClickListener reads that URL without checking it again.
                if (response.getData() != null && !TextUtils.isEmpty(response.getData().getUpdateurl())) {
                    activity.showVersionDialog(response);
                } else {
                    activity.showLatestVersionDialog();
                }
            }
        } catch (Exception e) {
        }
    }
}
