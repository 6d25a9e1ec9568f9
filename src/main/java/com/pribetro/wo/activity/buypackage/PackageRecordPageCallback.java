/*
 * Handles the reply to a paged exchange-record request for one page number. It stops the list's
 * refresh and load-more states and the loading indicator, then parses the JSON. On a success code
 * with data, it updates the activity's totalPages, records and currentPage. It then either appends
 * the page to the adapter or shows the empty layout.
 */
package com.pribetro.wo.activity.buypackage;

import android.view.View;

import com.android.volley.VolleyError;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.GetFlowpackageExchangeResponse;
import com.pribetro.wo.response.GetFlowpackageExchangeResponse.GetFlowpackageExchangeData;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

class PackageRecordPageCallback implements ResponseListener {
	final PackageRecordListActivity activity;
	/**
	 * This is the page that was requested, so currentPage moves only once that page has actually
	 * arrived.
	 */
	private final int page;
	PackageRecordPageCallback(PackageRecordListActivity target, int curPage) {
		activity = target;
		page = curPage;
	}

	@Override
	public void onError(VolleyError arg0) {
		activity.dismissLoading();
		if (null != activity.listView) {
			activity.listView.stopRefresh();
			activity.listView.stopLoadMore();
		}

	}

	@Override
	public void onSuccess(String result) {
		activity.dismissLoading();
		if (null != activity.listView) {
			activity.listView.stopRefresh();
			activity.listView.stopLoadMore();
		}
		
		GetFlowpackageExchangeResponse response;
		// Only malformed JSON is caught here; it returns without touching any state.
		try {
			response = new Gson().fromJson(result,
					GetFlowpackageExchangeResponse.class);
		} catch (JsonSyntaxException e1) {
			e1.printStackTrace();
			return;
		}
		if (null != response && ResponseUtil.isSuccess(response.getCode())) {
			GetFlowpackageExchangeData data = response.getData();
			if (null != data) {
				activity.totalPages = data.getTotalpages();
				activity.records = data.getItems();
				activity.currentPage = page;
				// A null or empty page hides the content layout, shows the empty layout and
				// disables load-more.
				if (activity.records == null || activity.records.size() == 0) {
					activity.emptyLayout.setVisibility(View.VISIBLE);
					activity.contentLayout.setVisibility(View.GONE);
					activity.listView.setPullLoadEnable(false);
				} else {
					activity.recordAdapter.appendItems(activity.records);
					// Load-more stays enabled only while pages remain. For example, with
					// totalPages 4 it is enabled after page 2 and disabled after page 4.
					if (activity.totalPages <= activity.currentPage) {
						activity.listView.setPullLoadEnable(false);
					} else {
						activity.listView.setPullLoadEnable(true);
					}
				}
			}

		}

	}

}
