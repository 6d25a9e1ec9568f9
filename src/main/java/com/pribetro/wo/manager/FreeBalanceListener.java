/*
 * Handles the reply to the free-balance query: it parses the JSON, stores the returned limit as
 * the user's free balance and picks which FreeBalanceCallback method to call. Every network, parse
 * or server-code failure ends in a toast with no callback at all, so callers must not rely on one
 * arriving.
 */
package com.pribetro.wo.manager;

import com.android.volley.VolleyError;
import com.pribetro.wo.activity.BaseActivity;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.GetFreeBalanceResponse;
import com.pribetro.wo.response.GetFreeBalanceResponse.GetFreeBalanceData;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

class FreeBalanceListener implements ResponseListener {

    private final BaseActivity activity;
    private final long amount;
    private final FreeBalanceCallback callback;

    FreeBalanceListener(BaseActivity activity, long amount, FreeBalanceCallback callback) {
        this.activity = activity;
        this.amount = amount;
        this.callback = callback;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
        ToastUtil.show(activity, "网络连接超时或服务器错误");
    }

    @Override
    public void onSuccess(String jsonString) {
        // Dismissed before any parsing, so the loading indicator from checkFreeBalance is also
        // cleared on the early return after a JSON syntax error.
        activity.dismissLoading();
        final Gson gson = new Gson();
        GetFreeBalanceResponse response;
        try {
            response = gson.fromJson(jsonString, GetFreeBalanceResponse.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            ToastUtil.show(activity, "网络连接超时或服务器错误");
            return;
        }

        if (response != null) {
            int code = response.getCode();
            if (ResponseUtil.isSuccess(code)) {
                GetFreeBalanceData data = response.getData();
                if (data != null) {
                    String limitnum = data.getLimitnum();
                    int num = 0;
                    try {
                        // A null or non-numeric limitnum leaves num at 0, which is still stored
                        // and then reported as insufficient.
                        num = Integer.parseInt(limitnum);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    UserPreferenceStore.setFreeBalance(activity, num);
                    // amount is a long and num is widened to long for this comparison. With
                    // limitnum "500", an amount of 300 is sufficient and 600 is not; a limit of 0
                    // is insufficient even for an amount of 0.
                    if (num <= 0 || amount > num) {
                        if (callback != null)
                            callback.onInsufficient();
                    } else {
                        if (callback != null)
                            callback.onSufficient();
                    }
                } else {
                    ToastUtil.show(activity, "网络连接超时或服务器错误");
                }
            } else {
                ToastUtil.show(activity, response.getMessage());
            }
        } else {
            ToastUtil.show(activity, "网络连接超时或服务器错误");
        }
    }
}
