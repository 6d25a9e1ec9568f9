/*
 * Opens TotalEarningsActivity from RecommendFriendsActivity, then passes the "wdshouyi" key and
 * its label to com.umeng.analytics.c.a.
 */
package com.pribetro.wo.activity.social;

import android.content.Intent;
import android.view.View;

    class TotalEarningsClickListener2 implements View.OnClickListener {

    final RecommendFriendsActivity activity;

    TotalEarningsClickListener2(final RecommendFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TotalEarningsActivity.class);
        activity.startActivity(intent);
        com.umeng.analytics.c.a(activity, "wdshouyi", "流量圈总收益_我的好友");
    }
    }
