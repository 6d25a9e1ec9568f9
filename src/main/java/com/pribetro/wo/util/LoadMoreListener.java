package com.pribetro.wo.util;

/**
 * Called by CustomAppListView when the list was scrolled to its last row; rowCount is the number of
 * rows the adapter holds.
 */
public interface LoadMoreListener {
	void loadMore(int rowCount);
}
