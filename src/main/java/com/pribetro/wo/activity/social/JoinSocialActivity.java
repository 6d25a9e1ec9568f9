/*
 * Screen for joining the circle. onCreate binds the views, wires the agreement checkbox and the
 * join button, then fetches the description text. Joining goes through joinSocial, which refuses
 * until the agreement box is checked and then posts a token-only request. Both requests show the
 * loading indicator and pass their results to callbacks that hold this activity.
 */
package com.pribetro.wo.activity.social;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.R;
import com.pribetro.wo.activity.BaseActivity;
import com.pribetro.wo.activity.WebViewActivity;
import com.pribetro.wo.activity.WelcomeActivity;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.SessionRequest;
import com.pribetro.wo.request.TokenCheckRequest;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;

/**
 * 加入流量圈界面
 */
public class JoinSocialActivity extends BaseActivity {
	
	ImageView logoView;
	TextView titleView;
	Button joinButton;
	private CheckBox agreeBox;
	
	String inviteCode;

	private void initViews() {
		// The logo height becomes half the screen width, e.g. 360 on a 720-pixel-wide screen. The
		// params object is changed in place while still in onCreate, before the first layout.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) logoView.getLayoutParams();
		params.height = WelcomeActivity.getScreenWidth(this) / 2;
		
		// 复选框选择监听
		agreeBox.setOnCheckedChangeListener(new JoinCheckedChangeListener(JoinSocialActivity.this));
		// 加入流量圈按钮背景色
		joinButton.setBackgroundColor(getResources().getColor(R.color.color_p1));
		// 加入流量圈按钮事件监听
		joinButton.setOnClickListener(new JoinSubmitClickListener(JoinSocialActivity.this));
	}

	/**
	 * 请求流量圈描述接口
	 */
	private void loadJoinInfo() {
		if (ResponseUtil.isNetworkAvailable(getApplicationContext())) {
			String token = UserPreferenceStore.getAuthToken(JoinSocialActivity.this);
			SessionRequest request = new SessionRequest(token);
			StringRequest stringRequest = request.createRequest(JoinSocialActivity.this, ApiUrls.getJoinCircleDescUrl, new CircleDescCallback(JoinSocialActivity.this));
			RequestQueueHolder.getRequestQueue(JoinSocialActivity.this).add(stringRequest);
			showLoading();
		} else {
			ToastUtil.show(getApplicationContext(), "无网络连接，请检查后重试");
		}
	}

	/**
	 * 加入流量圈请求
	 */
	final void joinSocial() {
		// The agreement check comes first, so an unchecked box sends nothing even when a network
		// is available.
		if (!agreeBox.isChecked()) {
			ToastUtil.show(getApplicationContext(), getString(R.string.message_agree_tips));
			return;
		}
		if (ResponseUtil.isNetworkAvailable(getApplicationContext())) {
			String token = UserPreferenceStore.getAuthToken(JoinSocialActivity.this);
			TokenCheckRequest request = new TokenCheckRequest(token);
			StringRequest stringRequest = request.createRequest(this, ApiUrls.joinCircleUrl, new JoinCircleCallback(JoinSocialActivity.this));
			RequestQueueHolder.getRequestQueue(JoinSocialActivity.this).add(stringRequest);
			// Loading is shown only once the request is queued; with no network a toast appears
			// instead and no indicator is shown.
			showLoading();
		} else {
			ToastUtil.show(getApplicationContext(), "无网络连接，请检查后重试");
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_join_social);
		setTitleText("加入流量圈");
		titleView = (TextView) findViewById(R.id.social_check_join);
		logoView = (ImageView) findViewById(R.id.imv_splx_logo);
		agreeBox = (CheckBox) findViewById(R.id.cb_check);
		joinButton = (Button) findViewById(R.id.btn_next_step);
		// initViews reads logoView, agreeBox and joinButton, so it must follow these lookups.
		initViews();
		loadJoinInfo();
	}

	/**
	 * 点击协议进入webview界面
	 * @param view
	 */
	public void onProtocolView(View view) {
		// The agreement page opens only with a network; the extras carry the page address, its
		// title and rightbtn_hide set to 1 for the web screen.
		if (ResponseUtil.isNetworkAvailable(getApplicationContext())) {
			Intent intent = new Intent(JoinSocialActivity.this, WebViewActivity.class);
			intent.putExtra("url", "http://flow.example/liuliangquan.html");
			intent.putExtra("title", getString(R.string.social_agreement));
			intent.putExtra("rightbtn_hide", 1);
			startActivity(intent);
		} else {
			ToastUtil.show(getApplicationContext(), "无网络连接，请检查后重试");
		}
	}

}
