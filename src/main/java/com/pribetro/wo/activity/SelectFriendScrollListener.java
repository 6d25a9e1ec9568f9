/*
 * Scroll listener for SelectFriendActivity's list that hides the keyboard each time the scroll
 * state changes, so the soft keyboard closes as soon as a drag begins.
 */
package com.pribetro.wo.activity;

import android.widget.AbsListView;

class SelectFriendScrollListener implements AbsListView.OnScrollListener {
    final SelectFriendActivity activity;
    SelectFriendScrollListener(SelectFriendActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        activity.hideKeyboard();
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        
    }
}
