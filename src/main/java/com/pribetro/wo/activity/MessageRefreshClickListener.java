/*
 * Click handler on the message center that calls the activity's markAllAsRead when the view is
 * tapped.
 */
package com.pribetro.wo.activity;

import android.view.View;

class MessageRefreshClickListener implements View.OnClickListener {
    final MessageCenterActivity activity;

    MessageRefreshClickListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.markAllAsRead();
    }
}
