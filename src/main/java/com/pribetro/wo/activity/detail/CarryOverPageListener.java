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
 * Handles the responses for pages after the first in the carry over details
 * view. Stores the pagination counts, the explanation text and the returned
 * items, and appends the items to the list.
 */
class CarryOverPageListener implements ResponseListener {

	/**
	 * The host activity instance.
	 */
	final NextDetailActivity activity;

	/**
	 * The pagination page currently being requested. Used to compare with
	 * total pages to determine whether end of list is reached.
	 */
	private final int page;

	/**
	 * Constructs a page-beyond-first listener with the given page number.
	 */
	CarryOverPageListener(NextDetailActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void onError(VolleyError error) {
		// Called on failure so the list never stays stuck in a refreshing or loading-more state.
		// listView may be null, but dismissLoading always runs.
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
			// Malformed JSON leaves the page counts, the items and currentPage as they were; the
			// indicators were already stopped above.
			return;
		}

		if (carryOverResponse != null && ResponseUtil.isSuccess(carryOverResponse.getCode())) {
			GetCarryOverDetailsData data = carryOverResponse.getData();
			if (data != null) {
				activity.pageCount = data.getTotalpages();
				activity.explanation = data.getDesc_c();
				activity.items = data.getItems();
				// Set only after a successful parse with non-null data, so a failed page keeps the
				// previous page number.
				activity.currentPage = page;

				if (activity.items != null && activity.items.size() != 0) {
					// Appends to the adapter, so earlier pages stay in the list.
					activity.adapter.appendItems(activity.items);

					// For example, totalpages 3: page 3 turns load-more off, page 2 keeps it on.
					if (activity.pageCount <= activity.currentPage) {
						activity.listView.setPullLoadEnable(false);
					} else {
						activity.listView.setPullLoadEnable(true);
					}
				} else {
					// An empty page shows the empty view and disables further load-more.
					activity.emptyLayout.setVisibility(View.VISIBLE);
					activity.listView.setPullLoadEnable(false);
				}

			}
		}
	}

}
