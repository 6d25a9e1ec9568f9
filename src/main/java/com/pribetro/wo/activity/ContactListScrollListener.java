/*
 * Hides the keyboard on the invite-friend screen whenever the contact list's scroll state changes,
 * so starting a scroll or fling puts it away; scroll positions themselves are ignored.
 */
package com.pribetro.wo.activity;

import android.widget.AbsListView;

class ContactListScrollListener implements AbsListView.OnScrollListener {
    final InviteFriendActivity activity;

    ContactListScrollListener(InviteFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        activity.hideKeyboard();
    }
}
