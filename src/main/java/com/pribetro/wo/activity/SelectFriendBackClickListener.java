/*
 * Makes a click act as the back key on the friend-picker screen by calling its onBackPressed.
 */
package com.pribetro.wo.activity;

import android.view.View;

class SelectFriendBackClickListener implements View.OnClickListener {
    SelectFriendBackClickListener(SelectFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

    final SelectFriendActivity activity;

}
