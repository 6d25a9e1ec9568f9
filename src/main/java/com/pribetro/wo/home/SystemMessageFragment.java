package com.pribetro.wo.home;

import static com.pribetro.wo.manager.SharedPreferencesHelper.Field.KEY_MESSAGE_READ_LIST;
import static com.pribetro.wo.manager.SharedPreferencesHelper.Field.KEY_MESSAGE_UNREAD_NUM;
import static com.pribetro.wo.manager.SharedPreferencesHelper.Field.KEY_MSG_UPDATA_LASTTIME;
import static com.pribetro.wo.manager.SharedPreferencesHelper.Field.KEY_SERVER_BUSY;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.R;
import com.pribetro.wo.activity.MessageCenterTabActivity;
import com.pribetro.wo.activity.adapter.MessageListAdapter;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.manager.SharedPreferencesHelper;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.GetMessageListRequest;
import com.pribetro.wo.request.TokenStatusRequest;
import com.pribetro.wo.response.GetMessageListResponse;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.widget.XListView;
import com.pribetro.wo.widget.XListViewCallback;

/**
 * Message list for msgType 1. It tracks per-user read IDs and shows the tab 0 badge.
 */
public class SystemMessageFragment extends LoadingDialogFragment implements
XListViewCallback {
	MessageListAdapter<GetMessageListResponse.MessageListItem> adapter;
	private int msgType = 1;
	int currentPage = 1;
	int totalPages = 1;
	XListView listView;
	/**
	 * readIds is the split form of readIdsRaw. It stays null while nothing is stored.
	 */
	String[] readIds = null;
	String readIdsRaw = null;
	
	public SystemMessageFragment() {
	}

	public SystemMessageFragment(MessageCenterTabActivity activity) {
		this.tabActivity = activity;
	}
	
	private void loadMessages(int targetPage, boolean async) {
		if (SharedPreferencesHelper.getInt(getActivity(), KEY_SERVER_BUSY, 0) == 1) {
			long lastTime = SharedPreferencesHelper.getLong(getActivity(), KEY_MSG_UPDATA_LASTTIME, 0);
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
		// LoadMoreMessagesListener receives targetPage so it can advance currentPage.
		StringRequest request = req.createRequest(getActivity(), ApiUrls.getMessageListUrl,
			new LoadMoreMessagesListener(this, targetPage));
		RequestQueueHolder.getRequestQueue(getActivity()).add(request);
		if (!async) {
			showDialog();
		}
	}
	
	private void initViews(View view) {
		listView = (XListView) view.findViewById(R.id.messages_list_view);
		View emptyView = view.findViewById(R.id.error_view);
		listView.setEmptyView(emptyView);
		emptyView.setOnClickListener(new ReloadClickListener(this));
		// The mark-all-read button belongs to the hosting activity's header, not to this
		// fragment's view.
		View rightBtn = getActivity().findViewById(R.id.title_right);
		rightBtn.setOnClickListener(new MarkAllReadClickListener(this));
		// readIds must be loaded before this point, because the adapter receives it at
		// construction.
		adapter = new MessageListAdapter<GetMessageListResponse.MessageListItem>(
			getActivity(), readIds);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setAddSpacingFooter(false);
		listView.initView();
		listView.setXListViewListener(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MessageItemClickListener(this));
		// The first page loads as soon as the views exist, but only when a network is available.
		if (ResponseUtil.isNetworkAvailable(getActivity())) {
			loadMessages(1, false);
		}
	}
	
	@Override
	public void onPullStart() {
	}
	
	@Override
	public void onRefresh() {
		requestMessages(false);
	}
	
	@Override
	public void onLoadMore() {
		// Next page is requested only while currentPage is below totalPages.
		if (totalPages <= currentPage) {
			listView.setPullLoadEnable(false);
		} else {
			loadMessages(currentPage + 1, false);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.system_message_fragment, null);
		// Must run before initViews, which hands readIds to the adapter.
		loadReadIds();
		initViews(v);
		return v;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	void requestMessages(boolean async) {
		// Same 5-minute busy throttle as loadMessages, using the timestamp shared with the social
		// tab.
		if (SharedPreferencesHelper.getInt(getActivity(), KEY_SERVER_BUSY, 0) == 1) {
			long lastTime = SharedPreferencesHelper.getLong(getActivity(), KEY_MSG_UPDATA_LASTTIME, 0);
			if (System.currentTimeMillis() - lastTime < 300000L) {
				if (listView != null) {
					listView.stopRefresh();
					listView.stopLoadMore();
				}
				return;
			}
		}
		GetMessageListRequest req = new GetMessageListRequest(UserPreferenceStore.getAuthToken(getActivity()),
			msgType, 1, 10);
		StringRequest request = req.createRequest(getActivity(),
			ApiUrls.getMessageListUrl, new RefreshMessagesListener(this));
		RequestQueueHolder.getRequestQueue(getActivity()).add(request);
		if (!async) {
			showDialog();
		}
	}
	
	/**
	 * Read IDs are stored per phone number as "id|id|". split takes a regex, so the pipe is
	 * bracketed. "12|34|" gives ["12","34"] because trailing empty strings are dropped. An empty
	 * value leaves readIds as it was.
	 */
	final void loadReadIds() {
		readIdsRaw = SharedPreferencesHelper.getStringByName(getActivity(),
			KEY_MESSAGE_READ_LIST + UserPreferenceStore.getPhone(getActivity()),
			"");
		if (!TextUtils.isEmpty(readIdsRaw)) {
			readIds = readIdsRaw.split("[|]");
		}
	}
	
	/**
	 * Asks the server to mark every message read. The dialog shown here is left for
	 * MarkMessagesReadListener.
	 */
	final void markAllRead() {
		TokenStatusRequest req = new TokenStatusRequest(UserPreferenceStore.getAuthToken(getActivity()));
		StringRequest request = req.createRequest(getActivity(),
			ApiUrls.readAllMsgUrl, new MarkMessagesReadListener(this));
		RequestQueueHolder.getRequestQueue(getActivity()).add(request);
		showDialog();
	}
	
	MessageCenterTabActivity tabActivity;
	@Override
	public void onResume() {
		super.onResume();
		// Redraws so read marks changed while the fragment was away appear.
		adapter.notifyDataSetChanged();
		if (tabActivity != null) {
			// Restores the tab 0 badge from the stored system unread count.
			int num = SharedPreferencesHelper.getInt(getActivity(), KEY_MESSAGE_UNREAD_NUM, 0);
			tabActivity.getTabStrip().setTabNum(0, num);
		}
	}
}
