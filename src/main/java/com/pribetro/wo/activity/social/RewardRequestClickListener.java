package com.pribetro.wo.activity.social;

import android.view.View;

    /**
     * Calls askForReward first, then passes "qiudashang" and its label to
     * com.umeng.analytics.c.a.
     */
    class RewardRequestClickListener implements View.OnClickListener {

    final RecommendFriendsActivity activity;

    RewardRequestClickListener(RecommendFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.askForReward();
        com.umeng.analytics.c.a(activity, "qiudashang", "流量圈求打赏_我的好友");
    }
    }
