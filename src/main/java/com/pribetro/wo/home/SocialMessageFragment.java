/*
 * Shows a paged list of type-2 messages in an XListView, ten per page. requestMessages fetches
 * page 1 through RefreshCallback, which replaces the list. onLoadMore asks loadMessages for
 * currentPage + 1 through PageLoadCallback, which appends. Both callbacks write currentPage,
 * totalPages, the list state and the last-update time back into this fragment. Both fetchers skip
 * the request while the stored server-busy flag is 1 and the last update is under five minutes
 * old. onResume shows the stored social unread count on tab 1 of the owning tab activity, if one
 * was supplied.
 */
package com.pribetro.wo.home;

import static com.pribetro.wo.manager.SharedPreferencesHelper.Field.KEY_MSG_UPDATA_LASTTIME;
import static com.pribetro.wo.manager.SharedPreferencesHelper.Field.KEY_SERVER_BUSY;
import static com.pribetro.wo.manager.SharedPreferencesHelper.Field.KEY_SOCIAL_UNREAD_NUM;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.R;
import com.pribetro.wo.activity.MessageCenterTabActivity;
import com.pribetro.wo.activity.adapter.MessageAdapter;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.manager.SharedPreferencesHelper;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.GetMessageListRequest;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.request.RewardOneRequest;
import com.pribetro.wo.response.GetMessageListResponse;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;
import com.pribetro.wo.widget.XListView;
import com.pribetro.wo.widget.XListViewCallback;

public class SocialMessageFragment extends LoadingDialogFragment implements XListViewCallback {
	/**
	 * Package-private so that the callbacks and click listeners can update the list directly.
	 */
	MessageAdapter<GetMessageListResponse.MessageListItem> adapter;
	private int msgType = 2;
	/**
	 * currentPage is the last page shown and totalPages the server's page count. Both start at 1,
	 * so load-more stays off until a reply says otherwise.
	 */
	int currentPage = 1;
	int totalPages = 1;
	XListView listView;
	
	public SocialMessageFragment() {
	}

	/**
	 * Only this constructor sets tabActivity. A fragment created through the no-arg constructor,
	 * as Android does on recreation, has none, so badge updates are skipped.
	 */
	public SocialMessageFragment(MessageCenterTabActivity activity) {
		this.tabActivity = activity;
	}
	
	private void loadMessages(int targetPage, boolean async) {
		if (SharedPreferencesHelper.getInt(getActivity(), KEY_SERVER_BUSY, 0) == 1) {
			long lastTime = SharedPreferencesHelper.getLong(getActivity(), KEY_MSG_UPDATA_LASTTIME,
				0);
			// 300000 ms is five minutes. If the last update was two minutes ago while busy, the
			// request is skipped and the indicators are stopped so the list does not keep
			// spinning.
			if (System.currentTimeMillis() - lastTime < 300000L) {
				if (listView != null) {
					listView.stopRefresh();
					listView.stopLoadMore();
				}
				return;
			}
		}
		GetMessageListRequest req = new GetMessageListRequest(
			UserPreferenceStore.getAuthToken(getActivity()), msgType,
			targetPage, 10);
		StringRequest request = req.createRequest(
			getActivity(),
			ApiUrls.getMessageListUrl, new PageLoadCallback(this, targetPage));
		RequestQueueHolder.getRequestQueue(getActivity()).add(request);
		// Passing async as true suppresses the dialog; both callbacks call dismissDialog either
		// way.
		if (!async) {
			showDialog();
		}
	}

	private void initViews(View view) {
		listView = (XListView) view.findViewById(R.id.messages_list_view);
		View emptyView = view.findViewById(R.id.error_view);
		listView.setEmptyView(emptyView);
		emptyView.setOnClickListener(new RefreshClickListener2(this));
		adapter = new MessageAdapter<GetMessageListResponse.MessageListItem>(
			getActivity(),
			this);
		
		listView.setPullRefreshEnable(true);
		// Load-more starts off; the callbacks enable it once totalPages exceeds currentPage.
		listView.setPullLoadEnable(false);
		listView.setAddSpacingFooter(false);
		listView.initView();
		listView.setXListViewListener(this);
		listView.setAdapter(adapter);
	}

	private void initData() {
	}

	@Override
	public void onPullStart() {}
	
	/**
	 * Sends a reward request with the caller's listener and shows the dialog. This method never
	 * dismisses the dialog, so the listener has to do it.
	 */
	public void rewardFriend(String userId, String messageId, ResponseListener listener) {
		if (ResponseUtil.isNetworkAvailable(getActivity())) {
			RewardOneRequest req = new RewardOneRequest(
					UserPreferenceStore.getAuthToken(getActivity()),
					userId, 0, messageId);
			StringRequest request = req.createRequest(
				getActivity(),
				ApiUrls.rewardOneUrl, listener);
			RequestQueueHolder.getRequestQueue(getActivity()).add(request);
			showDialog();
		} else {
			ToastUtil.show(getActivity(), "无网络连接，请检查后重试");
		}
	}

	@Override
	public void onRefresh() {
		requestMessages(false);
	}
	
	@Override
	public void onLoadMore() {
		// Past the last page, pull-to-load is switched off instead of sending a request.
		if (totalPages <= currentPage) {
			listView.setPullLoadEnable(false);
		} else {
			loadMessages(currentPage + 1, false);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.social_message_fragment, null);
		initData();
		initViews(v);
		return v;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Goes through loadMessages, so the page-1 reply is appended by PageLoadCallback rather than
	 * replacing the list. When offline it does nothing and shows no toast.
	 */
	public void reloadFirstPage() {
		if (ResponseUtil.isNetworkAvailable(getActivity())) {
			loadMessages(1, false);
		}
	}
	
	/**
	 * Uses the same five-minute busy throttle as loadMessages but always requests page 1 with
	 * RefreshCallback. It does not check the network first.
	 */
	void requestMessages(boolean async) {
		if (SharedPreferencesHelper.getInt(getActivity(), KEY_SERVER_BUSY, 0) == 1) {
			long lastTime = SharedPreferencesHelper.getLong(getActivity(), KEY_MSG_UPDATA_LASTTIME,
				0);
			if (System.currentTimeMillis() - lastTime < 300000L) {
				if (listView != null) {
					listView.stopRefresh();
					listView.stopLoadMore();
				}
				return;
			}
		}
		GetMessageListRequest req = new GetMessageListRequest(
			UserPreferenceStore.getAuthToken(getActivity()), msgType,
			1, 10);
		StringRequest request = req.createRequest(
			getActivity(),
			ApiUrls.getMessageListUrl, new RefreshCallback(this));
		RequestQueueHolder.getRequestQueue(getActivity()).add(request);
		if (!async) {
			showDialog();
		}
	}
	
	/**
	 * Also read by both callbacks and the item listeners to update tab badges; null skips those
	 * updates.
	 */
	MessageCenterTabActivity tabActivity;
	@Override
	public void onResume() {
		super.onResume();
		if (tabActivity != null) {
			int num = SharedPreferencesHelper.getInt(getActivity(), KEY_SOCIAL_UNREAD_NUM, 0);
			// Tab 1 carries the social unread badge, which the callbacks reset to 0 after a
			// successful load.
			tabActivity.getTabStrip().setTabNum(1, num);
		}
	}
}
