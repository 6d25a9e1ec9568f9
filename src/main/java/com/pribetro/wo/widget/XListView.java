package com.pribetro.wo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pribetro.wo.R;

/**
 * ListView with pull-down refresh and load-more. The header row is its first header. Pulling the
 * first row down past pullHeight and letting go fires onRefresh; an upward drag or fling that
 * comes to rest on the last row fires onLoadMore. Set the flags, then call initView to add the footer
 * rows.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	private static final float OFFSET_RATIO = 1.8f;

	private final int pullHeight;
	private final TextView headerText;
	private TextView footerText;
	private XListViewCallback listener;
	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable = true;
	private boolean addSpacingFooter;
	private boolean refreshing;
	private boolean loadingMore;
	/** Direction of the last finger move; only a move toward the end loads more. */
	private boolean pullingUp;
	private float lastY = -1;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pullHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		headerText = newHintText(R.string.pull_to_refresh);
		addHeaderView(wrap(headerText), null, false);
		super.setOnScrollListener(this);
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		if (!enable) {
			setRowHeight(headerText, 0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		if (footerText != null) {
			setRowHeight(footerText, enable ? ViewGroup.LayoutParams.WRAP_CONTENT : 0);
		}
	}

	public void setAddSpacingFooter(boolean add) {
		addSpacingFooter = add;
	}

	/**
	 * Adds the load-more footer (and the spacing footer when asked for) and applies the flags set
	 * before.
	 */
	public void initView() {
		footerText = newHintText(R.string.load_more_auto);
		addFooterView(wrap(footerText), null, false);
		if (addSpacingFooter) {
			View spacing = new View(getContext());
			spacing.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pullHeight / 2));
			addFooterView(spacing, null, false);
		}
		setPullLoadEnable(pullLoadEnable);
		setPullRefreshEnable(pullRefreshEnable);
	}

	public void setXListViewListener(XListViewCallback listener) {
		this.listener = listener;
	}

	public void stopRefresh() {
		refreshing = false;
		headerText.setText(R.string.pull_to_refresh);
		setRowHeight(headerText, 0);
	}

	public void stopLoadMore() {
		loadingMore = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = lastY == -1 ? 0 : ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (deltaY != 0) {
				pullingUp = deltaY < 0;
			}
			int height = headerText.getLayoutParams().height;
			if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0 && (height > 0 || deltaY > 0)) {
				if (height == 0 && listener != null) {
					listener.onPullStart();
				}
				height = Math.max(0, height + (int) (deltaY / OFFSET_RATIO));
				headerText.setText(height > pullHeight ? R.string.release_to_refresh : R.string.pull_to_refresh);
				setRowHeight(headerText, height);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			if (!refreshing && headerText.getLayoutParams().height > pullHeight) {
				refreshing = true;
				headerText.setText(R.string.refreshing);
				setRowHeight(headerText, pullHeight);
				if (listener != null) {
					listener.onRefresh();
				}
			} else if (!refreshing) {
				setRowHeight(headerText, 0);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && pullingUp && pullLoadEnable && !loadingMore && !refreshing
				&& footerText != null && getLastVisiblePosition() == getCount() - 1) {
			loadingMore = true;
			if (listener != null) {
				listener.onLoadMore();
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	private TextView newHintText(int textRes) {
		TextView text = new TextView(getContext());
		text.setGravity(Gravity.CENTER);
		text.setMinHeight(pullHeight * 2 / 3);
		text.setText(textRes);
		return text;
	}

	/**
	 * A list row measures its child unbounded, so each hint text sits in a LinearLayout that holds
	 * it to the height set here (0 hides it).
	 */
	private static LinearLayout wrap(TextView text) {
		LinearLayout row = new LinearLayout(text.getContext());
		row.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		return row;
	}

	private static void setRowHeight(View view, int height) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.height = height;
		view.setLayoutParams(params);
	}
}
