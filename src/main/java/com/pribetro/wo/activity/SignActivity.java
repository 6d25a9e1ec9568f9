/*
 * Daily sign-in page. It builds a row of seven weekday labels, reads today's day number and the
 * year-month title from the CalendarView, and starts by requesting the sign-in record list. The
 * sign container stays invisible after creation. Tapping the sign button sends a sign request when
 * the button is enabled and the network is up; responses go to separate listener classes that take
 * this activity.
 */
package com.pribetro.wo.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.R;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.request.CurrentTokenRequest;
import com.pribetro.wo.request.UserTokenRequest;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;
import com.pribetro.wo.widget.CalendarView;

/**
 * 签到页面
 */
public class SignActivity extends BaseActivity{
	CalendarView calendarView;
	private LinearLayout weekLayout;
	private TextView monthTitle;
	View signContainer;
	Button signButton;
	private boolean isSigning = false;
	int[] signedDays = null;
	/**
	 * Day of month from CalendarView, left at 1 when getCurDay is not a parsable integer.
	 */
	int today = 1;
	public String[] weekDays = { "日", "一", "二", "三", "四", "五", "六" };
	/**
	 * 显示签到提示框
	 * @param flowUnit 流量
	 */
	final void showSignDialog(int rewardFlow, String flowUnit,
			String buttonString, String message) {
		Dialog d = new Dialog(this, R.style.DialogStyle);
		View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_sign, null);
		d.setContentView(contentView);
		// Tapping outside closes the dialog; the button closes it through
		// DismissDialogClickListener2, which receives the dialog.
		d.setCanceledOnTouchOutside(true);
		TextView messageText = (TextView) contentView.findViewById(R.id.message_text);
		messageText.setText(message);
		TextView textRewardFlow = (TextView) contentView.findViewById(R.id.text_reward_flow);
		textRewardFlow.setText(flowUnit);
		Button button = (Button) contentView.findViewById(R.id.sign_dialog_button);
		button.setClickable(true);
		button.setOnClickListener(new DismissDialogClickListener2(this,d));
		d.show();
	}

	/**
	 * 请求签到
	 */
	private void requestSign() {
		if (ResponseUtil.isNetworkAvailable(this.getApplicationContext())) {
			// isSigning is set before the request is queued; when offline, no request is sent and
			// isSigning keeps its previous value.
			isSigning = true;
			StringRequest request = new CurrentTokenRequest().createRequest(
					this, ApiUrls.signInUrl, new SignResponseListener(this));
			RequestQueueHolder.getRequestQueue(getApplicationContext()).add(request);
			showLoading();
		} else {
			ToastUtil.show(this.getApplicationContext(),
					this.getString(R.string.disconnect_text));
		}
	}
	/**
	 * 请求签到记录列表
	 */
	private void requestSignInfo() {
		// Unlike requestSign there is no network check here; the request is queued regardless.
		StringRequest request = new UserTokenRequest().createRequest(this, ApiUrls.getSignInListUrl,
				new SignInfoResponseListener(this));
		RequestQueueHolder.getRequestQueue(getApplicationContext()).add(request);
		showLoading();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign);
		setTitleRes(R.string.activity_sign);
		signContainer = this.findViewById(R.id.sign_container);
		calendarView = (CalendarView) this.findViewById(R.id.calendar_view);
		weekLayout = (LinearLayout) this.findViewById(R.id.week_layout);
		monthTitle = (TextView) this.findViewById(R.id.month_title);
		signButton = (Button) this.findViewById(R.id.sign_button);
		for (int i = 0; i < 7; i++) {
			TextView weekDayText = new TextView(this);
			// Width 0 with weight 1 splits the row into seven equal columns, Sunday first as in
			// weekDays.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					0, LinearLayout.LayoutParams.MATCH_PARENT);
			layoutParams.weight = 1;
			weekDayText.setLayoutParams(layoutParams);
			weekDayText.setGravity(Gravity.CENTER);
			weekDayText.setTextColor(Color.parseColor("#7B7B7B"));
			// Size 18 in scaled pixels, the default unit of setTextSize(float).
			weekDayText.setTextSize(18);
			weekDayText.setText(weekDays[i]);
			weekLayout.addView(weekDayText);
		}
		try{
		String day = calendarView.getCurDay();
		today = Integer.parseInt(day);
		}catch(Exception e){
			e.printStackTrace();
		}
		signContainer.setVisibility(View.INVISIBLE);
		monthTitle.setText(calendarView.getYearAndmonth());
		requestSignInfo();
	}

	public void onSignClick(View v) {
		// Checks the clicked view's enabled state; a disabled button shows the sign_text toast
		// instead of sending.
		if (v.isEnabled()) {
			requestSign();
		} else {
			ToastUtil.show(this.getApplicationContext(), this.getString(R.string.sign_text));
		}
	}
}
