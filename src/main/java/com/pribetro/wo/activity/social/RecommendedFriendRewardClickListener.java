package com.pribetro.wo.activity.social;

import android.view.View;

    /**
     * Holds the callback rather than the activity, and reaches the activity through it to call
     * askForReward.
     */
    class RecommendedFriendRewardClickListener implements View.OnClickListener {
    final RecommendFriendsCallback owner;

    RecommendedFriendRewardClickListener(RecommendFriendsCallback recommendFriendsActivity) {
        owner = recommendFriendsActivity;
    }

    @Override
    public void onClick(View v) {
        owner.activity.askForReward();
    }
    }
