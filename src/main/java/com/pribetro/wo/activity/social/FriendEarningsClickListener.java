/*
 * Opens FriendTotalEarningsActivity for activity.selectedFriend, passing the phone under "mobile"
 * and the nickname under "user_name". It needs both a selected friend and a reachable network.
 */
package com.pribetro.wo.activity.social;

import android.content.Intent;
import android.view.View;

import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;

    class FriendEarningsClickListener implements View.OnClickListener {

    final RecommendFriendsActivity activity;

    FriendEarningsClickListener(RecommendFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedFriend != null && ResponseUtil.isNetworkAvailable(activity)) {
            Intent intent = new Intent(activity, FriendTotalEarningsActivity.class);
            intent.putExtra("mobile", activity.selectedFriend.getPhone());
            intent.putExtra("user_name", activity.selectedFriend.getNickname());
            activity.startActivity(intent);
        } else {
            // Shown both when no friend has been selected yet and when the device is offline.
            ToastUtil.show(activity, "无网络连接，请检查后重试");
        }
    }
    }
