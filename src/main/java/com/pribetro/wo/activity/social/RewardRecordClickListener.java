/*
 * Opens RewardRecordActivity, then passes the "dashangjilu" key and its label to
 * com.umeng.analytics.c.a.
 */
package com.pribetro.wo.activity.social;

import android.content.Intent;
import android.view.View;

    class RewardRecordClickListener implements View.OnClickListener {

    final RecommendFriendsActivity activity;

    RewardRecordClickListener(RecommendFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RewardRecordActivity.class);
        activity.startActivity(intent);
        com.umeng.analytics.c.a(activity, "dashangjilu", "流量圈打赏记录_我的好友");

    }
    }
