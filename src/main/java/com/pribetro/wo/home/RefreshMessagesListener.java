/*
 * Handles the reply to reloading the first page of system messages. It stops the refresh and
 * load-more indicators and replaces the adapter's items with the returned ones. It then resets the
 * current page to 1 and decides whether more pages can be pulled.
 */
package com.pribetro.wo.home;

import com.android.volley.VolleyError;
import com.pribetro.wo.manager.SharedPreferencesHelper;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.GetMessageListResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;

class RefreshMessagesListener implements ResponseListener {
	final SystemMessageFragment fragment;

	RefreshMessagesListener(SystemMessageFragment systemMessageFragment) {
		fragment = systemMessageFragment;
	}

	@Override
    public void onError(VolleyError err) {
		fragment.dismissDialog();
		if (fragment.listView != null) {
			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
		}
	}

	@Override
    public void onSuccess(String response) {
		fragment.dismissDialog();
		// The indicators are stopped before parsing, so they end even when the body is unreadable.
		if (fragment.listView != null) {
			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
		}
		try{
			GetMessageListResponse getListResponse = new Gson().fromJson(response, GetMessageListResponse.class);
			if (getListResponse != null && ResponseUtil.isSuccess(getListResponse.getCode())) {
				// An empty or missing list keeps the old items on screen rather than clearing
				// them.
				if (getListResponse.getData() != null && getListResponse.getData().getItems() != null && getListResponse.getData().getItems().size() > 0) {
					fragment.totalPages = getListResponse.getData().getTotalpages();
					fragment.adapter.setItems(getListResponse.getData().getItems());
					// Reset to 1 so the next load-more asks for page 2. For example, totalPages 1
					// disables loading more, while 4 enables it.
					fragment.currentPage = 1;
					if(fragment.totalPages <= fragment.currentPage){
						fragment.listView.setPullLoadEnable(false);
					}else{
						fragment.listView.setPullLoadEnable(true);
					}
					// Records the time of this successful message load in shared preferences.
					SharedPreferencesHelper.putLong(fragment.getActivity(), SharedPreferencesHelper.Field.KEY_MSG_UPDATA_LASTTIME, System.currentTimeMillis());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
