/*
 * Handles the reply to the account refresh request for AccountDetailActivity. It hides the loading
 * indicator, parses the JSON with Gson, shows the balance, flow and coin figures, and writes each
 * figure to UserPreferenceStore. Both callbacks end with activity.loadRecords(false), so the
 * record list is requested whether the refresh worked or not.
 */
package com.pribetro.wo.activity;

import android.text.Html;

import com.android.volley.VolleyError;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.RefreshMainPageResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;

/**
 * Refreshes the balance, flow and coin figures and stores them in preferences. Records are loaded
 * afterwards on a failure code, after a reply that can't be read, and also from onError.
 */
class AccountBalanceCallback implements ResponseListener {
    final AccountDetailActivity activity;
    AccountBalanceCallback(AccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.dismissLoading();
        try{
            activity.loadedFromNetwork = false;
            RefreshMainPageResponse r = new Gson().fromJson(response, RefreshMainPageResponse.class);
            // A failure code or null data leaves the views and stored values unchanged, and only
            // the later loadRecords call runs.
            if(ResponseUtil.isSuccess(r.getCode())){
                RefreshMainPageResponse.LatestInfor infor = r.getData();
                if(infor != null){
                    //set balance display
                    int balance = infor.getBalance();
                    activity.balanceText.setText(Html.fromHtml("账户余额："
                            + "<font color=\"#F87979\">"+ balance + "</font>"
                            + " 流量币"));
                    UserPreferenceStore.setLiuliangbi(activity, balance);
                    
                    //set flow display
                    String tr = infor.getTr();
                    int flowAmount = 0;
                    // A null or non-numeric tr string makes parseInt throw, so the stored and
                    // shown flow fall back to 0; for example, "12a" gives 0.
                    try{
                        flowAmount = Integer.parseInt(tr);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                    UserPreferenceStore.setTr(activity, flowAmount);
                    
                    //set coin display
                    String tp = infor.getTp();
                    int coinAmount = 0;
                    // tp uses the same fallback: a value that can't be parsed stores and shows 0
                    // coins.
                    try{
                        coinAmount = Integer.parseInt(tp);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                    UserPreferenceStore.setTp(activity, coinAmount);
                    activity.flowText.setText("" + flowAmount);
                    activity.coinText.setText("" + coinAmount);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        // This call sits outside the try, so records still load when Gson throws or the parsed
        // reply is unusable.
        activity.loadRecords(false);
    }
    
    @Override
    public void onError(VolleyError e) {
        activity.loadRecords(false);
    }
}
