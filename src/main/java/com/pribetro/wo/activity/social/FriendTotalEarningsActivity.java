/*
 * Shows one friend's accumulated earnings. onCreate reads the friend's name and mobile from the
 * launching intent and fills the count and balance views with zero placeholders. It then posts a
 * request keyed by that mobile, with a callback that is handed this activity. initViews must run
 * first because loadEarnings sends the mobile field that initViews sets.
 */
package com.pribetro.wo.activity.social;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.R;
import com.pribetro.wo.activity.BaseActivity;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.PhoneCheckRequest;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ResponseUtil;

/**
 * 好友累计收益界面
 */
public class FriendTotalEarningsActivity extends BaseActivity {

	ImageView avatarView;
	TextView peopleCountView, balanceView;
	private String mobile;

	private void initViews() {
		String userName = getIntent().getStringExtra("user_name");
		mobile = getIntent().getStringExtra("mobile");
		// With no user_name extra, the title falls back to the mobile number.
		if (TextUtils.isEmpty(userName)) {
			setTitleText(mobile);
		} else {
			setTitleText(userName);
		}
		avatarView = (ImageView) findViewById(R.id.user_avatar_view);
		peopleCountView = (TextView) findViewById(R.id.tv_user_income_people);
		// The zero placeholders stay until the earnings reply arrives, and the two nested small
		// tags draw the unit text two steps smaller.
		peopleCountView.setText(Html.fromHtml("0<font><small><small>人</small></small></font>"));
		balanceView = (TextView) findViewById(R.id.tv_user_income_total);
		balanceView.setText(Html.fromHtml("0<font><small><small>流量币</small></small></font>"));
	}

	/**
	 * 请求个人累计收益
	 */
	private void loadEarnings() {
		// With no network nothing is sent and no message appears, so the placeholders remain.
		if (ResponseUtil.isNetworkAvailable(FriendTotalEarningsActivity.this)) {
			String token = UserPreferenceStore.getAuthToken(FriendTotalEarningsActivity.this);
			PhoneCheckRequest request = new PhoneCheckRequest(token, mobile);
			StringRequest stringRequest = request.createRequest(FriendTotalEarningsActivity.this, ApiUrls.getBusinessCardUrl, new BusinessCardCallback(
					FriendTotalEarningsActivity.this));
			RequestQueueHolder.getRequestQueue(FriendTotalEarningsActivity.this).add(stringRequest);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friend_earnings);
		initViews();
		loadEarnings();
	}
	
}
