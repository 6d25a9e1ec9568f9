/*
 * Starts an asynchronous free-balance query for the signed-in user and hands the reply to a
 * FreeBalanceListener. That listener compares the returned limit with the requested amount and
 * fires the caller's FreeBalanceCallback.
 */
package com.pribetro.wo.manager;

import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.activity.BaseActivity;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.request.TokenQueryRequest2;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;

/**
 * 免费余额检测器
 * <p/>
 * 检测免费余额是否满足兑换所需的流量额度
 */
public class FreeBalanceChecker {
    /**
     * 检查当前用户是否有足够的余额进行充值，并进行相应的回调
     *
     * @param activity 当前的BaseActivity
     * @param amount   指定的充值额度
     * @param callback 检查完毕后的结果回调
     */
    public static void checkFreeBalance(BaseActivity activity, long amount, FreeBalanceCallback callback) {
        // If this network check fails, no request is queued, no loading indicator appears and the
        // callback is never invoked.
        if (ResponseUtil.isNetworkAvailable(activity)) {
            // Result: GetFreeBalanceResponse
            StringRequest request = new TokenQueryRequest2(UserPreferenceStore.getAuthToken(activity)).createRequest(activity, ApiUrls.getFreeBalanceUrl, new FreeBalanceListener(activity, amount, callback));
            RequestQueueHolder.getRequestQueue(activity).add(request);
            // Shown after queueing; FreeBalanceListener dismisses it on both its error and success
            // paths.
            activity.showLoading();
        } else {
            ToastUtil.show(activity, "无网络连接，请检查后重试");
        }
    }
}
