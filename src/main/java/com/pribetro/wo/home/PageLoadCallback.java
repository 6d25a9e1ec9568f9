/*
 * Handles the reply to a request for a further page of social messages. Each reply, success or
 * error, dismisses the dialog and stops the list's refresh and load-more indicators. Only a
 * successful, non-empty page does the rest: it appends the items, advances currentPage to the
 * requested page, and zeroes the stored social unread count and the tab 1 badge. It then switches
 * load-more on or off and stores the update time that the fragment's busy-server throttle reads.
 */
package com.pribetro.wo.home;

import static com.pribetro.wo.manager.SharedPreferencesHelper.Field.KEY_MSG_UPDATA_LASTTIME;
import static com.pribetro.wo.manager.SharedPreferencesHelper.Field.KEY_SOCIAL_UNREAD_NUM;

import com.android.volley.VolleyError;
import com.pribetro.wo.manager.SharedPreferencesHelper;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.GetMessageListResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;

class PageLoadCallback implements ResponseListener {
	private final int targetPage;
	final SocialMessageFragment owner;

	PageLoadCallback(SocialMessageFragment owner, int targetPage) {
		this.owner = owner;
		this.targetPage = targetPage;
	}

	@Override
	public void onSuccess(String content) {
		owner.dismissDialog();
		if (owner.listView != null) {
			owner.listView.stopRefresh();
			owner.listView.stopLoadMore();
		}
		try {
			Gson gson = new Gson();
			GetMessageListResponse response = gson.fromJson(content, GetMessageListResponse.class);
			if ((response != null) && (ResponseUtil.isSuccess(response.getCode()))) {
				if (response.getData() != null && response.getData().getItems() != null && response.getData().getItems().size() > 0) {
					owner.totalPages = response.getData().getTotalpages();
					owner.adapter.appendItems(response.getData().getItems());
					// currentPage moves only after a non-empty page arrives, so after an empty or
					// failed reply onLoadMore asks for the same page again.
					owner.currentPage = targetPage;
					SharedPreferencesHelper.putInt(owner.getActivity(), KEY_SOCIAL_UNREAD_NUM, 0);
					if (owner.tabActivity != null) {
						owner.tabActivity.getTabStrip().setTabNum(1, 0);
					}
					// For example, with totalPages 3, arriving page 3 disables pull-to-load, while
					// page 2 leaves it enabled.
					if (owner.totalPages <= owner.currentPage) {
						owner.listView.setPullLoadEnable(false);
					} else {
						owner.listView.setPullLoadEnable(true);
					}
					// When KEY_SERVER_BUSY is 1, the fragment's fetchers compare against this time
					// and skip requests made within five minutes of it.
					SharedPreferencesHelper.putLong(owner.getActivity(), KEY_MSG_UPDATA_LASTTIME, System.currentTimeMillis());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onError(VolleyError error) {
		// An error only clears the dialog and indicators; currentPage, totalPages and the list are
		// left unchanged.
		owner.dismissDialog();
		if (owner.listView != null) {
			owner.listView.stopRefresh();
			owner.listView.stopLoadMore();
		}
	}
	
}
