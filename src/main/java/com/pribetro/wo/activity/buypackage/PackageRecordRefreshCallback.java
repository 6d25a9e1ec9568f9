/*
 * Handles the reply to a pull-to-refresh of the exchange records, which always asks for page 1. It
 * follows the same steps as the page callback, but resets currentPage to 1. It also replaces the
 * adapter's items with setItems instead of appending, so the list restarts from the first page.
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

class PackageRecordRefreshCallback implements ResponseListener {
	final PackageRecordListActivity activity;

	PackageRecordRefreshCallback(PackageRecordListActivity target) {
		activity = target;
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
		// The list states and the loading indicator are stopped first, so they end even when
		// parsing fails or the code is not a success.
		activity.dismissLoading();
		if (null != activity.listView) {
			activity.listView.stopRefresh();
			activity.listView.stopLoadMore();
		}
		
		GetFlowpackageExchangeResponse response;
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
				// Resetting to 1 makes the next load-more request ask for page 2.
				activity.currentPage = 1;
				if (activity.records == null || activity.records.size() == 0) {
					activity.emptyLayout.setVisibility(View.VISIBLE);
					activity.contentLayout.setVisibility(View.GONE);
					activity.listView.setPullLoadEnable(false);
				} else {
					activity.recordAdapter.setItems(activity.records);
					// With totalPages 1, load-more is disabled; with 5, it is enabled and the next
					// pull requests page 2.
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
