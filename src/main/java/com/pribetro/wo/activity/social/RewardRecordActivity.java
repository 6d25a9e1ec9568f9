/*
 * Shows the reward records in a pull-to-refresh XListView, fetched ten at a time through the
 * shared Volley queue with the stored auth token. onCreate sets up the list and, only when the
 * network is available, requests page 1 with the loading view shown. onRefresh asks for page 1
 * again through a separate refresh callback and does not show the loading view. onLoadMore asks
 * for pageIndex + 1 only while pageCount is greater than pageIndex. Each response goes to a
 * callback object built with this activity, and paged loads also pass the page number.
 */
package com.pribetro.wo.activity.social;

import android.os.Bundle;
import android.view.View;

import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.R;
import com.pribetro.wo.activity.BaseActivity;
import com.pribetro.wo.activity.adapter.RewardRecordAdapter;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.PageListRequest;
import com.pribetro.wo.response.GetRewardRecordResponse.GetRewardRecordItem;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.widget.XListView;
import com.pribetro.wo.widget.XListViewCallback;

/**
 * Paged list of reward records. pageIndex and pageCount both start at 1, so until something
 * updates them, onLoadMore treats the list as complete and turns load-more off.
 */
public class RewardRecordActivity extends BaseActivity implements XListViewCallback {
	int pageIndex = 1;
	int pageCount = 1;
	XListView listView;
	RewardRecordAdapter<GetRewardRecordItem> adapter;

	private void initTitleBar() {
		setTitleText("打赏记录");
	}

	/**
	 * The page number goes to RewardRecordPageCallback so each response stays tied to the page it
	 * answers. The loading view shows only when isLoadMore is false, so the first load from
	 * onCreate shows it and a load-more does not.
	 */
	private void loadPage(int pageIndex, boolean isLoadMore) {
		String authToken = UserPreferenceStore.getAuthToken(this);
		PageListRequest request = new PageListRequest(authToken, pageIndex, 10);
		StringRequest volleyRequest = request.createRequest(this,
				ApiUrls.getRewardRecordUrl, new RewardRecordPageCallback(this,
						pageIndex));
		RequestQueueHolder.getRequestQueue(getApplicationContext()).add(volleyRequest);
		if (!isLoadMore) {
			showLoading();
		}
	}

	/**
	 * Sends the same request as loadPage(1, ...), but RewardRecordRefreshCallback handles the
	 * answer instead of the page callback. The pull-down path passes true, so the loading view is
	 * not drawn over the pull header.
	 */
	void loadFirstPage(boolean isPullDown) {
		String authToken = UserPreferenceStore.getAuthToken(this);
		PageListRequest request = new PageListRequest(authToken, 1, 10);
		StringRequest volleyRequest = request.createRequest(this,
				ApiUrls.getRewardRecordUrl, new RewardRecordRefreshCallback(
						this));
		RequestQueueHolder.getRequestQueue(getApplicationContext()).add(volleyRequest);
		if (!isPullDown) {
			showLoading();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rewardrecord);
		initTitleBar();
		listView = (XListView) findViewById(R.id.list);
		View emptyView = findViewById(R.id.emptyLayout);
		listView.setEmptyView(emptyView);
		emptyView.setOnClickListener(new RewardRecordClickListener2(this));
		adapter = new RewardRecordAdapter<GetRewardRecordItem>(this);
		listView.setPullRefreshEnable(true);
		// Load-more starts disabled. Nothing in this class turns it on, and onLoadMore turns it
		// off again once the last page is reached.
		listView.setPullLoadEnable(false);
		listView.setAddSpacingFooter(false);
		listView.initView();
		listView.setXListViewListener(this);
		listView.setAdapter(adapter);
		// With no network, no request is sent on open. A later pull refresh is the remaining way
		// to load.
		if (ResponseUtil.isNetworkAvailable(this.getApplicationContext())) {
			loadPage(1, false);
		}
	}

	@Override
	public void onPullStart() {
	}

	@Override
	public void onRefresh() {
		loadFirstPage(true);
	}

	@Override
	public void onLoadMore() {
		// With both counters at their starting value of 1, this test is true and load-more is
		// switched off instead of asking for page 2. With pageIndex 2 and pageCount 5, it asks for
		// page 3.
		if (pageCount <= pageIndex) {
			listView.setPullLoadEnable(false);
		} else {
			loadPage(pageIndex + 1, true);
		}
	}

	public void onBackClick(View view) {
		this.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

}
