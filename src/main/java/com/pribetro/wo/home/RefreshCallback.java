/*
 * Handles the reply to a first-page request for social messages. Each reply dismisses the dialog
 * and stops the list indicators. A successful, non-empty reply replaces the adapter's items,
 * resets currentPage to 1, clears the social unread count and tab 1 badge, and sets load-more from
 * totalPages. It also stores the update time used by the busy-server throttle. An empty or failed
 * reply keeps the current list.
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

class RefreshCallback implements ResponseListener {
	final SocialMessageFragment owner;

	RefreshCallback(SocialMessageFragment owner) {
		this.owner = owner;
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
					// setItems replaces the list, whereas the page-load callback appends to it.
					owner.adapter.setItems(response.getData().getItems());
					// Resetting to 1 makes the next onLoadMore request page 2.
					owner.currentPage = 1;
					SharedPreferencesHelper.putInt(owner.getActivity(), KEY_SOCIAL_UNREAD_NUM, 0);
					if (owner.tabActivity != null) {
						owner.tabActivity.getTabStrip().setTabNum(1, 0);
					}
					// A single-page result (totalPages 1) turns pull-to-load off.
					if (owner.totalPages <= owner.currentPage) {
						owner.listView.setPullLoadEnable(false);
					} else {
						owner.listView.setPullLoadEnable(true);
					}
					SharedPreferencesHelper.putLong(owner.getActivity(), KEY_MSG_UPDATA_LASTTIME, System.currentTimeMillis());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onError(VolleyError error) {
		// Errors leave the existing items and page counters untouched.
		owner.dismissDialog();
		if (owner.listView != null) {
			owner.listView.stopRefresh();
			owner.listView.stopLoadMore();
		}
	}
	
}
