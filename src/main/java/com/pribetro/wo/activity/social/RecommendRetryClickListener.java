/*
 * Forwards a click on RecommendFriendsActivity to activity.onInviteClick(), passing no state of
 * its own.
 */
package com.pribetro.wo.activity.social;

import android.view.View;

    class RecommendRetryClickListener implements View.OnClickListener {

    final RecommendFriendsActivity activity;

    RecommendRetryClickListener(RecommendFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onInviteClick();
    }
    }
