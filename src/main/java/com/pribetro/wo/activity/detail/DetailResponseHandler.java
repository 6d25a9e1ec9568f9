/*
 * Handles the reply to the plan detail request started by FlowDetailActivity and writes the parsed
 * data straight into that activity's package-visible adapter, views and progress bars. Both
 * callbacks first hide the loading indicator that was shown when the request was queued. On
 * success the JSON is parsed with Gson, and the data is shown only when ResponseUtil accepts the
 * response code. The call-time and SMS sections are filled only when the activity's mode is 0, and
 * are hidden otherwise.
 */
package com.pribetro.wo.activity.detail;

import android.text.Html;
import android.view.View;

import com.android.volley.VolleyError;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.GetDetailFlowResponse;
import com.pribetro.wo.response.GetDetailFlowResponse.GetDetailFlowItem;
import com.pribetro.wo.response.GetDetailFlowResponse.GetDetailFlowResponseData;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

class DetailResponseHandler implements ResponseListener {
	final FlowDetailActivity activity;

	DetailResponseHandler(FlowDetailActivity flowDetailActivity) {
		this.activity = flowDetailActivity;
	}

	@Override
	public void onError(VolleyError error) {
		activity.dismissLoading();
	}

	@Override
	public void onSuccess(String content) {
		// The indicator is dismissed before parsing, so it also goes away when parsing throws and
		// the outer catch swallows the exception.
		activity.dismissLoading();

		try {
			Gson gson = new Gson();
			GetDetailFlowResponse response = gson.fromJson(
					content, GetDetailFlowResponse.class);
			if (response != null && ResponseUtil.isSuccess(response.getCode())) {

				// A null data object throws on the next line and is swallowed by the outer catch,
				// which leaves every view unchanged.
				GetDetailFlowResponseData data = response.getData();

				activity.adapter.setExplanation(data.getDesc_c());

				// 没有套餐项时用一条默认数据来代替
				List<GetDetailFlowItem> flowItems = data.getItems();
				if (flowItems == null || flowItems.size() == 0) {
					flowItems = new ArrayList<GetDetailFlowItem>();
					GetDetailFlowItem defaultItem = new GetDetailFlowItem();
					defaultItem.setTitle("流量套餐信息");
					defaultItem.setT("0");
					defaultItem.setU("0");
					defaultItem.setE("0");
					defaultItem.setF("0");
					flowItems.add(defaultItem);
				}
				activity.adapter.setFlowItems(flowItems);

				int callTime = 0;
				try {
					// Integer.valueOf throws NumberFormatException for null, empty or non-integer
					// text such as "12.5". In each of these cases callTime stays 0 and the display
					// continues.
					callTime = Integer.valueOf(data.getTcalltime());
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				if (activity.mode == 0) {
					activity.callTimeLayout.setVisibility(View.VISIBLE);
					int callUsed = 0;
					try {
						callUsed = Integer.valueOf(data.getRcalltime());
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					activity.callTimeText.setText(new StringBuilder(String
							.valueOf(callTime)).append("分钟").toString());
					activity.callTimeUsedText.setText(Html
							.fromHtml("<font color=\"#24D2B6\">" + callUsed
									+ "</font>" + "分钟"));
					// The bar gets the total and the remaining amount. With a total of 100 minutes
					// and 30 used, it receives 100 and 70.
					activity.callTimeProgress.setValue(callTime, callTime
							- callUsed, 2);
				} else {
					activity.callTimeLayout.setVisibility(View.GONE);
				}

				int sms = 0;
				try {
					sms = Integer.valueOf(data.getTsms());
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}

				if (activity.mode == 0) {
					activity.smsLayout.setVisibility(View.VISIBLE);

					int smsUsed = 0;
					try {
						smsUsed = Integer.valueOf(data.getRsms());
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					activity.smsText.setText(new StringBuilder(String
							.valueOf(sms)).append("条").toString());
					activity.smsUsedText.setText(Html
							.fromHtml("<font color=\"#24D2B6\">" + smsUsed
									+ "</font>" + "条"));
					// The same total and remaining pair is used for SMS: 50 messages with 20 used
					// passes 50 and 30.
					activity.smsProgress.setValue(sms, sms - smsUsed, 1);
				} else {
					activity.smsLayout.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			// 解析失败时不做处理
		}
	}
}
