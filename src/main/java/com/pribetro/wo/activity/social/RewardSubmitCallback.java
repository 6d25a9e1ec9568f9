/*
 * Handles the reply to a reward request from RecommendFriendsActivity. On a success code it starts
 * the share animation and shows the server message one second later through DelayedToastRunnable.
 * Failure codes show the server message at once. Transport errors, parse errors and null replies
 * show a fixed failure text.
 */
package com.pribetro.wo.activity.social;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.BaseResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

class RewardSubmitCallback implements ResponseListener {

    final RecommendFriendsActivity activity;

    RewardSubmitCallback(RecommendFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
        ToastUtil.show(activity, "打赏失败");
    }

    @Override
    public void onSuccess(String content) {
        activity.dismissLoading();

        Gson gson = new Gson();
        BaseResponse response = null;
        try {
            response = gson.fromJson(content, BaseResponse.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();

            ToastUtil.show(activity, "打赏失败");

            return;
        }

        if (response != null) {
            if (ResponseUtil.isSuccess(response.getCode())) {
                // The animation starts before the toast is scheduled, so the message appears one
                // second into the animation.
                activity.playShareAnimation();

                String message = response.getMessage();
                // The no-argument Handler binds to the calling thread's Looper, and the runnable
                // later shows the toast on that thread.
                new Handler().postDelayed(new DelayedToastRunnable(this, message), 1000);
            } else {
                ToastUtil.show(activity, response.getMessage());
            }
        } else {
            // A null response, produced from empty content, gets the same fixed text as a
            // transport error.
            ToastUtil.show(activity, "打赏失败");
        }
    }

}
