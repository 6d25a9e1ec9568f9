/*
 * Handles the main-page refresh reply for BuyFlowActivity. On a success code it shows the returned
 * balance and saves it through UserPreferenceStore.setLiuliangbi. Network errors, non-success
 * codes and parse failures are all ignored, leaving the shown balance unchanged.
 */
package com.pribetro.wo.activity;

import com.android.volley.VolleyError;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.RefreshMainPageResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;

class RefreshBalanceCallback implements ResponseListener
{
    final BuyFlowActivity activity;
    RefreshBalanceCallback(BuyFlowActivity buyFlowActivity)
    {
        activity = buyFlowActivity;
    }

    @Override
    public void onError(VolleyError error)
    {
    }

    @Override
    public void onSuccess(String response)
    {
        try
        {
            Gson gson = new Gson();
            RefreshMainPageResponse tmp = gson.fromJson(response, RefreshMainPageResponse.class);
            if (ResponseUtil.isSuccess(tmp.getCode()))
            {

                // A success reply with no data throws here and the catch swallows it, so neither
                // the text nor the stored value changes.
                int balance = tmp.getData().getBalance();
                activity.balanceText.setText(balance + "");
                UserPreferenceStore.setLiuliangbi(activity, balance);

            }
        }
        catch (Exception e)
        {
        }
    }
}
