/*
 * Scroll listener for SearchActivity's list that hides the keyboard on every scroll-state change,
 * including when scrolling stops; onScroll does nothing.
 */
package com.pribetro.wo.activity;

import android.widget.AbsListView;

class SearchScrollListener implements AbsListView.OnScrollListener{
    final SearchActivity activity;
    SearchScrollListener(SearchActivity activity) {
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
