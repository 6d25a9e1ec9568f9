/*
 * Handles the balance refresh reply for the random red packet screen. The loading indicator is
 * hidden whether the request fails or succeeds. On a success code the balance is stored on the
 * activity, persisted through UserPreferenceStore and shown in red in balanceText.
 */
package com.pribetro.wo.activity.redpacket;

import android.text.Html;

import com.android.volley.VolleyError;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.RefreshMainPageResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;

class RandomBalanceCallback implements ResponseListener {
    final RedpaperRandomActivity activity;

    RandomBalanceCallback(final RedpaperRandomActivity activity) {
        this.activity = activity;

    }


    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();

    }


    @Override
    public void onSuccess(String response) {
        activity.dismissLoading();

        // A reply that fails to parse, or that has a null data object, throws here and is
        // swallowed, so the old balance and text stay as they were.
        try {
            RefreshMainPageResponse refreshResponse = new Gson().fromJson(response, RefreshMainPageResponse.class);
            if (ResponseUtil.isSuccess(refreshResponse.getCode())) {
                activity.balance = refreshResponse.getData().getBalance();
                UserPreferenceStore.setLiuliangbi(activity, activity.balance);
                activity.balanceText.setText(Html.fromHtml("账户余额：" + "<font color=\"#ff0000\">" + activity.balance
                        + "</font> 流量币"));

            }
        } catch (Exception e) {

        }


    }
}
