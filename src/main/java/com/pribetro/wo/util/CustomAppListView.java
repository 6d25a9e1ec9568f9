package com.pribetro.wo.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pribetro.wo.R;

/**
 * ListView that asks its LoadMoreListener for more rows when a scroll comes to rest on the last
 * row. A footer shows while a load runs; setLoadState(LOAD_DONE) ends the load.
 */
public class CustomAppListView extends ListView implements AbsListView.OnScrollListener {

	public static final int LOADING = 0;
	public static final int LOAD_DONE = 1;

	private final TextView footerView;
	private LoadMoreListener loadMoreListener;
	private int loadState = LOAD_DONE;

	public CustomAppListView(Context context) {
		this(context, null);
	}

	public CustomAppListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setPadding(0, 20, 0, 20);
		footerView.setText(R.string.load_more_auto);
		// A list row is measured unbounded, so the footer text sits in a LinearLayout that holds it
		// to 0 height while no load runs.
		LinearLayout footer = new LinearLayout(context);
		footer.addView(footerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		addFooterView(footer, null, false);
		super.setOnScrollListener(this);
	}

	public void setLoadMoreListener(LoadMoreListener listener) {
		loadMoreListener = listener;
	}

	public void setLoadState(int state) {
		loadState = state;
		ViewGroup.LayoutParams params = footerView.getLayoutParams();
		params.height = state == LOADING ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
		footerView.setLayoutParams(params);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && loadState != LOADING && loadMoreListener != null
				&& getLastVisiblePosition() == getCount() - 1) {
			setLoadState(LOADING);
			loadMoreListener.loadMore(getCount() - getHeaderViewsCount() - getFooterViewsCount());
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
