/*
 * Opens RecommendPhoneActivity with no extras; unlike the chat and earnings actions, it makes no
 * network or selection check.
 */
package com.pribetro.wo.activity.social;

import android.content.Intent;
import android.view.View;

    class InvitePhoneClickListener implements View.OnClickListener {

    final RecommendFriendsActivity activity;

    InvitePhoneClickListener(RecommendFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RecommendPhoneActivity.class);
        activity.startActivity(intent);
    }
    }
