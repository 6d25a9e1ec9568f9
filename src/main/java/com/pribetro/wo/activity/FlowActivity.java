/*
 * Shows the user's flow screen. When an auth token is stored and the network is up, it asks the
 * server for fresh main-page data through a ChannelRequest, whose result goes to FlowInfoCallback.
 * The buy and earn handlers open their screens only when a network is available, and show a toast
 * otherwise.
 */
package com.pribetro.wo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.R;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.ChannelRequest;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;
import com.pribetro.wo.widget.CircleProgress;

public class FlowActivity extends BaseActivity {
	CircleProgress progressView;
	TextView flowCountText;
	TextView balanceText;
	TextView totalText;
	
	/**
	 * Public, void and taking one View: the form a layout's android:onClick attribute can call.
	 */
	public void onBuyClick(View v){
		if (ResponseUtil.isNetworkAvailable(getApplicationContext())) {
			startActivity(new Intent(this, BuyFlowActivity.class));
		} else {
			ToastUtil.show(getApplicationContext(),
					"无网络连接，请检查后重试");
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flow);
		setTitleRes(R.string.title_my_flow);
		progressView = (CircleProgress)findViewById(R.id.progress);
		flowCountText = (TextView)findViewById(R.id.flowCount);
		balanceText = (TextView)findViewById(R.id.balance);
		totalText = (TextView)findViewById(R.id.total);
		// With no token or no network, nothing is requested and no loading indicator is shown.
		if(UserPreferenceStore.getAuthToken(this)!=null){
			if(ResponseUtil.isNetworkAvailable(getApplicationContext())){
				StringRequest request = new ChannelRequest(this, UserPreferenceStore.getAuthToken(this)).createRequest(this, ApiUrls.refreshMainPageUrl, new FlowInfoCallback(this));
				RequestQueueHolder.getRequestQueue(getApplicationContext()).add(request);
				showLoading();
			}
		}
	}
	
	public void onEarnClick(View v){
		if (ResponseUtil.isNetworkAvailable(getApplicationContext())) {
			startActivity(new Intent(this, EarnFlowActivity.class));
		} else {
			ToastUtil.show(getApplicationContext(),
					"无网络连接，请检查后重试");
		}
	}
}
