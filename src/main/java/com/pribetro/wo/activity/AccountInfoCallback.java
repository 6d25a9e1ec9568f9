/*
 * Handles the reply to the latest account-info request on the home screen. On a success code it
 * stores the data on the activity, refreshes the account view, saves the pay-password and
 * quick-pass flags to preferences, updates the warning view and may show the warning popup. A
 * failed request only shows a short retry-later toast, and a reply with any other code changes
 * nothing.
 */
package com.pribetro.wo.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.GetLatestAccountInforResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;

class AccountInfoCallback implements ResponseListener {
    final HomeActivity activity;

    AccountInfoCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        Toast.makeText(activity, "请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String response) {
        Gson gson = new Gson();
        GetLatestAccountInforResponse rsp = gson.fromJson(response, GetLatestAccountInforResponse.class);
        if (ResponseUtil.isSuccess(rsp.getCode())) {
            activity.latestInfor = rsp.getData();
            activity.refreshAccountView();
            // These stored flags are what PayPasswordDialogClickListener reads to choose between
            // setting and changing the pay password.
            UserPreferenceStore.setPayPwdSet(activity, activity.latestInfor.isSetPayPass());
            UserPreferenceStore.setQuickPassSet(activity, activity.latestInfor.isSetQuickPass());
            activity.updateWarnVisibility();

            if (!activity.popupShowing) {
                activity.showWarnPopup(activity.latestInfor);
            }
        }
    }
}
