package com.pribetro.wo.widget;

/**
 * Events of an XListView: onPullStart when a pull starts to show the header, onRefresh when a
 * pull refresh fires, onLoadMore when a load of more rows fires.
 */
public interface XListViewCallback {
	void onPullStart();

	void onRefresh();

	void onLoadMore();
}
