/*
 * Creates a server order for the chosen coin count and amount, then pays it and reports the bought
 * count to the caller. onCreate queues the order request and shows the loading view. The reply
 * either passes the trade number to pay or closes the screen with a toast. pay finishes the
 * activity on both of its branches, and sets RESULT_OK with buy_flow_num only when the payment
 * call returns true.
 */
package com.pribetro.wo.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.pribetro.pay.PayStandIn;
import com.pribetro.wo.R;
import com.pribetro.wo.activity.BaseActivity;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.CreateOrderRequest;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.CreateOrderResponse;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;

/**
 * Pays for the flow coins chosen on BuyFlowActivity (extras FLOW_COUNT, MONEY_COUNT, mSelectId):
 * creates the order, hands it to the payment service and, once paid, returns buy_flow_num.
 */
public class BuyPayActivity extends BaseActivity {

	int flowCount;

	double money;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Missing extras give 0 coins, 0 money and a select id of -1.
		flowCount = getIntent().getIntExtra("FLOW_COUNT", 0);
		money = getIntent().getDoubleExtra("MONEY_COUNT", 0);
		int selectId = getIntent().getIntExtra("mSelectId", -1);
		StringRequest request = new CreateOrderRequest(UserPreferenceStore.getAuthToken(this), selectId, flowCount, money)
				.createRequest(this, ApiUrls.createOrderUrl, new ResponseListener() {
					@Override
					public void onSuccess(String response) {
						dismissLoading();
						try {
							CreateOrderResponse order = new Gson().fromJson(response, CreateOrderResponse.class);
							if (ResponseUtil.isSuccess(order.getCode()) && order.getData() != null) {
								pay(order.getData().getTradeno());
								// Returning skips the finish below, because pay finishes the
								// screen itself.
								return;
							}
							ToastUtil.show(BuyPayActivity.this, order.getMessage());
						} catch (Exception e) {
							// A reply that fails to parse is only logged, and the screen then
							// closes.
							e.printStackTrace();
						}
						finish();
					}

					@Override
					public void onError(VolleyError error) {
						dismissLoading();
						ToastUtil.show(BuyPayActivity.this, "网络连接超时或服务器错误");
						finish();
					}
				});
		RequestQueueHolder.getRequestQueue(getApplicationContext()).add(request);
		showLoading();
	}

	final void pay(String tradeNo) {
		if (PayStandIn.pay(this, tradeNo, money)) {
			Intent intent = new Intent();
			intent.putExtra("buy_flow_num", flowCount);
			setResult(RESULT_OK, intent);
		} else {
			// No result is set on this branch, so the caller sees the activity's default cancelled
			// result.
			ToastUtil.show(this, R.string.pay_not_completed);
		}
		finish();
	}
}
