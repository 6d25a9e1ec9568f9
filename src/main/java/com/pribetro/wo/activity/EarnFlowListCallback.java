package com.pribetro.wo.activity;

import com.android.volley.VolleyError;
import com.pribetro.wo.response.GetActivityListResponse;
import com.pribetro.wo.response.GetActivityListResponse.GetActivityListResponseDataItem;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;
import com.google.gson.Gson;

import java.util.List;

class EarnFlowListCallback implements ResponseListener {
	final EarnFlowActivity activity;
	EarnFlowListCallback(EarnFlowActivity activity) {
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
		try {
			Gson gson = new Gson();
			GetActivityListResponse resp = gson.fromJson(response, GetActivityListResponse.class);
			if (ResponseUtil.isSuccess(resp.getCode()) && activity.adapter != null) {
				if (resp.getData().getItems() != null && resp.getData().getItems().size() > 0) {
					List<GetActivityListResponseDataItem> respItems = resp.getData().getItems();
					// The size is taken before filtering, so a full page still advances paging
					// even when filtering removes entries.
					int pageSize = respItems.size();
					respItems = activity.removeByUrlPrefix(respItems, "app://jf/openwaps");
					respItems = activity.removeByUrlPrefix(respItems, "app://jf/dianru");
					respItems = activity.removeByUrlPrefix(respItems, "app://jf/youlian");
					activity.activityItems.addAll(respItems);
					activity.adapter.notifyDataSetChanged();

					// Ten items counts as a full page: 10 items increments page for the next
					// request, while 7 disables pull-to-load-more.
					if (pageSize == 10) {
						activity.page++;
					} else {
						activity.listView.setPullLoadEnable(false);
					}
					// Returning here skips the empty-state check below.
					return;
				} 
			} else {
				// Reached when the code is not a success or the adapter is null.
				ToastUtil.show(activity.getApplicationContext(), resp.getMessage());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (activity.adapter != null) {
			if (activity.adapter.getCount() == 0) {
				// Shown only when the adapter holds no rows, so a failed later page leaves earlier
				// rows visible.
				activity.setViewState(1);
			}
		}
	}
}
