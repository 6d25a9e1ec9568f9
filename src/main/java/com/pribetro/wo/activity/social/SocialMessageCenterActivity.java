/*
 * Shows a message list in a pull-to-refresh XListView, fetching messages of type 2 ten per page
 * with GetMessageListRequest through the shared Volley queue. onCreate sets up the list and, only
 * when the network is available, requests page 1 with the loading view shown. onRefresh asks for
 * page 1 again through SocialMessageRefreshCallback. onLoadMore asks for the next page only while
 * pageCount is greater than pageIndex. Both callbacks are built with this activity, and the page
 * callback also gets the page number.
 */
package com.pribetro.wo.activity.social;

import android.os.Bundle;
import android.view.View;

import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.R;
import com.pribetro.wo.activity.BaseActivity;
import com.pribetro.wo.activity.adapter.MessageAdapter;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.GetMessageListRequest;
import com.pribetro.wo.response.GetMessageListResponse.MessageListItem;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.widget.XListView;
import com.pribetro.wo.widget.XListViewCallback;

public class SocialMessageCenterActivity extends BaseActivity implements
		XListViewCallback {

    XListView listView;
	MessageAdapter<MessageListItem> adapter;
	/**
	 * Fixed at 2 and sent with every request; nothing in this class changes it.
	 */
	private int messageType = 2;
	int pageIndex = 1;
	int pageCount = 1;

	/**
	 * The page number goes to SocialMessagePageCallback so the response can be matched to its
	 * page. The loading view shows only when isLoadMore is false.
	 */
	private void loadPage(int pageIndex, boolean isLoadMore) {
		GetMessageListRequest request = new GetMessageListRequest(
				UserPreferenceStore.getAuthToken(this), messageType, pageIndex,
				10);
		StringRequest volleyRequest = request.createRequest(this,ApiUrls.getMessageListUrl,new SocialMessagePageCallback(this,pageIndex));
		RequestQueueHolder.getRequestQueue(getApplicationContext()).add(volleyRequest);
		if (!isLoadMore) {
			showLoading();
		}
	}

	private void loadFirstPage(boolean isRefresh) {
		GetMessageListRequest request = new GetMessageListRequest(
				UserPreferenceStore.getAuthToken(this), messageType, 1,
				10);
		StringRequest volleyRequest = request.createRequest(this,ApiUrls.getMessageListUrl,new SocialMessageRefreshCallback(this));
		RequestQueueHolder.getRequestQueue(getApplicationContext()).add(volleyRequest);
		// onRefresh passes true, so a pull refresh skips the loading view.
		if (!isRefresh) {
			showLoading();
		}
	}

    private void initViews(){}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_social_message_center);
		initViews();
        listView = (XListView)findViewById(R.id.list);
        listView.setEmptyView(findViewById(R.id.emptyLayout));
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setAddSpacingFooter(false);
		listView.initView();
		listView.setXListViewListener(this);
		adapter = new MessageAdapter<MessageListItem>(this, null);
		listView.setAdapter(adapter);
		if (ResponseUtil.isNetworkAvailable(this.getApplicationContext())) {
			loadPage(1, false);
		}
	}
	
	public void onBackClick(View view){
		this.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Redraws the rows from the adapter's current data each time the screen resumes. The
		// adapter is set in onCreate, which runs before onResume.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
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
		// The starting values of 1 and 1 make this true, so load-more is disabled. With pageIndex
		// 2 and pageCount 3, it asks for page 3.
		if (pageCount <= pageIndex) {
			listView.setPullLoadEnable(false);
		} else {
			loadPage(pageIndex + 1, true);
		}
	}

}
