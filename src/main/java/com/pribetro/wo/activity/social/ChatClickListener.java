/*
 * Guards the chat entry on RecommendFriendsActivity. A click opens ChatMessageActivity for
 * activity.selectedFriend, keyed by that friend's phone, but only when the user has a stored phone
 * number and the network is reachable.
 */
package com.pribetro.wo.activity.social;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.pribetro.wo.activity.ChatMessageActivity;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;

    class ChatClickListener implements View.OnClickListener {

    final RecommendFriendsActivity activity;

    ChatClickListener(RecommendFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = UserPreferenceStore.getPhone(activity);
        // The bound-phone check runs first, so a user without a stored phone sees only this toast,
        // whatever the network state or selection.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(activity, "未绑定手机号码");
        } else if (activity.selectedFriend != null && ResponseUtil.isNetworkAvailable(activity)) {
            Intent intent = new Intent(activity, ChatMessageActivity.class);
            intent.putExtra("phone", activity.selectedFriend.getPhone());
            activity.startActivity(intent);
        } else {
            // Reached both when selectedFriend is still null and when the network is down, so both
            // cases show the same no-network text.
            ToastUtil.show(activity, "无网络连接，请检查后重试");
        }
    }
    }
