/*
 * Handles the server reply for a further page of system messages. Each callback dismisses the
 * dialog and stops the list's refresh and load-more indicators. A successful reply with items is
 * appended to the fragment's adapter, and its page becomes current. The fragment's totalPages and
 * currentPage then decide whether pull-to-load stays enabled.
 */
package com.pribetro.wo.home;

import com.android.volley.VolleyError;
import com.pribetro.wo.manager.SharedPreferencesHelper;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.GetMessageListResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;

class LoadMoreMessagesListener implements ResponseListener {
	final SystemMessageFragment fragment;
	/**
	 * The page this request asked for; it becomes currentPage only when the reply carries items.
	 */
	private final int page;

	LoadMoreMessagesListener(SystemMessageFragment systemMessageFragment, int targetPage) {
		fragment = systemMessageFragment;
		page = targetPage;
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
		if (fragment.listView != null) {
			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
		}
		try{
			GetMessageListResponse getListResponse = new Gson().fromJson(response, GetMessageListResponse.class);
			if (getListResponse != null && ResponseUtil.isSuccess(getListResponse.getCode())) {
				// An empty or missing item list leaves the adapter, the paging state and the
				// stored timestamp unchanged.
				if (getListResponse.getData() != null && getListResponse.getData().getItems() != null && getListResponse.getData().getItems().size() > 0) {
					fragment.totalPages = getListResponse.getData().getTotalpages();
					fragment.adapter.appendItems(getListResponse.getData().getItems());
					fragment.currentPage = page;
					// For example, totalPages 3 after loading page 3 disables further loading,
					// while after page 2 loading stays enabled.
					if(fragment.totalPages <= fragment.currentPage){
						fragment.listView.setPullLoadEnable(false);
					}else{
						fragment.listView.setPullLoadEnable(true);
					}
					// Records in shared preferences the time of this successful message load.
					SharedPreferencesHelper.putLong(fragment.getActivity(), SharedPreferencesHelper.Field.KEY_MSG_UPDATA_LASTTIME, System.currentTimeMillis());
				}
			}
		} catch (Exception e) {
			// Parsing or adapter errors are printed and otherwise ignored, after the indicators
			// have already been stopped.
			e.printStackTrace();
		}

	}
}
