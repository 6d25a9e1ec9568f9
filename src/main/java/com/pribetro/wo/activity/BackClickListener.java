/*
 * Click handler that makes a view on the invite-friend screen act like the system back button by
 * calling onBackPressed.
 */
package com.pribetro.wo.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final InviteFriendActivity activity;

    BackClickListener(InviteFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
