/*
 * Shows the plan detail screen. onCreate binds the views, attaches a FlowDetailAdapter to the list
 * and, while mode is 0, requests the detail data. The request's DetailResponseHandler fills the
 * adapter and the call-time and SMS widgets through the package-visible fields, so those fields
 * must be bound before loadDetail runs. The recharge button goes through RechargeClickListener to
 * onRechargeToMobile.
 */
package com.pribetro.wo.activity.detail;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.R;
import com.pribetro.wo.activity.BaseActivity;
import com.pribetro.wo.activity.adapter.FlowDetailAdapter;
import com.pribetro.wo.activity.buypackage.RechargeFlowToMobileActivity;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.TokenCheckRequest2;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;
import com.pribetro.wo.widget.CustomProgressBar;
import com.umeng.analytics.MobclickAgent;

/**
 * 套餐详情界面
 */
public class FlowDetailActivity extends BaseActivity {

	int mode; // 为0时加载详情并显示通话、短信信息
	CustomProgressBar callTimeProgress;
	CustomProgressBar smsProgress;
	LinearLayout callTimeLayout;
	LinearLayout smsLayout;
	TextView callTimeText;
	TextView callTimeUsedText;
	TextView smsText;
	TextView smsUsedText;
	FlowDetailAdapter adapter;
	private ListView listView;
	private TextView headerText;
	private boolean firstLoad = true;

	private void loadDetail() {
		// The loading indicator is shown only after the request is queued, and
		// DetailResponseHandler dismisses it on both success and error. Without a network, a toast
		// appears and no request is made.
		if (ResponseUtil.isNetworkAvailable(getApplicationContext())) {
			StringRequest request = new TokenCheckRequest2(
					UserPreferenceStore.getAuthToken(this)).createRequest(
					this, ApiUrls.getDetailFlowUrl, new DetailResponseHandler(
							this));
			RequestQueueHolder.getRequestQueue(this).add(request);

			showLoading();
		} else {
			ToastUtil.show(this, "无网络连接，请检查后重试");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_detail_flow);

		setTitleText("套餐详情");

		headerText = (TextView) findViewById(R.id.detailFlow_header_text);

		listView = (ListView) findViewById(R.id.detailFlow_list);
		callTimeText = (TextView) findViewById(R.id.detailFlow_calltime_value);
		callTimeUsedText = (TextView) findViewById(R.id.detailFlow_calltime_status);
		callTimeProgress = (CustomProgressBar) findViewById(R.id.detailFlow_calltime_icon);
		callTimeLayout = (LinearLayout) findViewById(R.id.detailFlow_calltime_layout);

		smsText = (TextView) findViewById(R.id.detailFlow_sms_value);
		smsUsedText = (TextView) findViewById(R.id.detailFlow_sms_status);
		smsProgress = (CustomProgressBar) findViewById(R.id.detailFlow_sms_icon);
		smsLayout = (LinearLayout) findViewById(R.id.detailFlow_sms_layout);
		// The adapter must exist before loadDetail, because the response handler calls
		// setExplanation and setFlowItems on it.
		adapter = new FlowDetailAdapter(this);
		listView.setAdapter(adapter);

		findViewById(R.id.detailFlow_recharge_button)
				.setOnClickListener(
						new RechargeClickListener(
								this));

		// With the field's default value 0, the detail is requested every time the activity is
		// created.
		if (mode == 0) {
			loadDetail();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {

		super.onResume();

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * Opens the recharge-to-mobile screen and records a MobclickAgent analytics event under the
	 * key "duihuanllbao".
	 */
	final void onRechargeToMobile() {
		startActivity(new Intent(this, RechargeFlowToMobileActivity.class));
		MobclickAgent.onEvent(this, "duihuanllbao", "兑换流量包_流量详情");
	}

}
