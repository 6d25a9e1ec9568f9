package com.pribetro.wo.activity.detail;

import android.view.View;

import com.android.volley.VolleyError;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.GetCarryOverDetailsResponse;
import com.pribetro.wo.response.GetCarryOverDetailsResponse.GetCarryOverDetailsData;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Handles the first-page load. Populates the list view
 * and sets pull-to-load state based on total page count.
 */
class FirstPageListener implements ResponseListener {

	/**
	 * The host activity instance.
	 */
	final NextDetailActivity activity;

	/**
	 * Constructs a first-page listener backed by the given activity.
	 */
	FirstPageListener(NextDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {
		activity.dismissLoading();
		if (activity.listView != null) {
			activity.listView.stopRefresh();
			activity.listView.stopLoadMore();
		}
	}

	@Override
	public void onSuccess(String response) {
		activity.dismissLoading();

		if (activity.listView != null) {
			activity.listView.stopRefresh();
			activity.listView.stopLoadMore();
		}

		GetCarryOverDetailsResponse carryOverResponse = null;

		try {
			carryOverResponse = new Gson().fromJson(response, GetCarryOverDetailsResponse.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			return;
		}

		if (carryOverResponse != null && ResponseUtil.isSuccess(carryOverResponse.getCode())) {
			GetCarryOverDetailsData data = carryOverResponse.getData();
			if (data != null) {
				activity.pageCount = data.getTotalpages();
				activity.explanation = data.getDesc_c();
				activity.items = data.getItems();
				// The first-page response always resets the counter to 1, whatever page was loaded
				// before.
				activity.currentPage = 1;

				if (activity.items != null && activity.items.size() != 0) {
					// Replaces the adapter contents, dropping any pages that were appended
					// earlier.
					activity.adapter.setItems(activity.items);

					// A pageCount of 0 or 1 disables load-more straight away.
					if (activity.pageCount <= activity.currentPage) {
						activity.listView.setPullLoadEnable(false);
					} else {
						activity.listView.setPullLoadEnable(true);
					}
				} else {
					// With no items the adapter is not updated and the empty view shows.
					activity.emptyLayout.setVisibility(View.VISIBLE);
					activity.listView.setPullLoadEnable(false);
				}

			}
		}
	}

}
