/*
 * Parses a detail-flow JSON reply with Gson and fills the ServiceFragment's balance, SMS and
 * call-time texts, the list adapter's explanation and up to three flow items. An empty
 * remaining-flow value shows "--" and hides the detail entry, and nothing else is updated. A
 * failed reply code or any exception while parsing or updating leaves the views as they were.
 * onError does nothing either, so failures produce no message.
 */
package com.pribetro.wo.home;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.GetDetailFlowResponse;
import com.pribetro.wo.response.GetDetailFlowResponse.GetDetailFlowItem;
import com.pribetro.wo.response.GetDetailFlowResponse.GetDetailFlowResponseData;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

class FlowDetailCallback implements ResponseListener {
	final ServiceFragment owner;

	FlowDetailCallback(ServiceFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String content) {
		try {
			Gson gson = new Gson();
			GetDetailFlowResponse response = gson.fromJson(content,
			GetDetailFlowResponse.class);
			if ((response != null) && (ResponseUtil.isSuccess(response.getCode()))) {
				GetDetailFlowResponseData data = response.getData();
				if (TextUtils.isEmpty(data.getRflow())) {
					owner.balanceText.setText("--");
					owner.flowDetailEntry.setVisibility(View.GONE);
				} else {
					owner.flowDetailEntry.setVisibility(View.VISIBLE);
					// The balance text comes from UserPreferenceStore.getFeNew, not from the
					// reply. rflow only decides whether the figures are shown. The number is
					// followed by a small "M".
					owner.balanceText
							.setText(Html.fromHtml(UserPreferenceStore
									.getFeNew(owner.getActivity()) + "<font><small><small>M</small></small></font>"));
					String call = data.getRcalltime();
					String sms = data.getRsms();
					if (TextUtils.isEmpty(sms)) {
						owner.dataText.setText("--");
					} else {
						int smstotal = 0;
						// A count that does not parse, such as "12a", falls back to 0, so the view
						// shows "0条" rather than the raw text.
						try {
							smstotal = Integer.parseInt(sms);
						} catch (NumberFormatException e) {
							e.printStackTrace();
							smstotal = 0;
						}
						owner.dataText.setText(Html.fromHtml(smstotal + "<font><small><small>条</small></small></font>"));
					}
					if (TextUtils.isEmpty(call)) {
						owner.packageText.setText("--");
					} else {
						int call2 = 0;
						try {
							call2 = Integer.parseInt(call);
						} catch (NumberFormatException e) {
							e.printStackTrace();
							call2 = 0;
						}
						owner.packageText.setText(Html.fromHtml(call2 + "<font><small><small>分钟</small></small></font>"));
					}
					owner.listAdapter.setExplanation(data.getDesc_c());
					List<GetDetailFlowItem> items = data.getItems();
					if (items != null && items.size() > 0) {
						owner.secondaryEntry.setVisibility(View.VISIBLE);
						// Only the first three items reach the adapter. For example, five items
						// produce a new list holding items 0, 1 and 2.
						if (items.size() > 3) {
							List<GetDetailFlowItem> newItems = new ArrayList<GetDetailFlowItem>(3);
							for (int i = 0; i < 3; i++) {
								newItems.add(items.get(i));
							}
							owner.listAdapter.setFlowItems(newItems);
						} else {
							owner.listAdapter.setFlowItems(items);
						}
					} else {
						// With a null or empty list, setFlowItems is not called, so the adapter is
						// not given new items here.
						owner.secondaryEntry.setVisibility(View.GONE);
					}
					
				}
			}
		} catch (Exception e) {}
	}

	/**
	 * Network errors are ignored and leave every view as it was.
	 */
	@Override
	public void onError(VolleyError error) {}
	
}
