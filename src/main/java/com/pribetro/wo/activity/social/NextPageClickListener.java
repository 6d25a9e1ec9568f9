/*
 * Requests another page of friends by calling activity.loadFriends with activity.currentPage
 * exactly as stored, without changing it here.
 */
package com.pribetro.wo.activity.social;

import android.view.View;

    class NextPageClickListener implements View.OnClickListener {

    final RecommendFriendsActivity activity;

    NextPageClickListener(RecommendFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadFriends(activity.currentPage);
    }
    }
