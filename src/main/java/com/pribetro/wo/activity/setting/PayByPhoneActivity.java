/*
 * Confirms an order paid through the phone bill with an SMS code. The order number comes from the
 * launching intent, and the phone field is prefilled from stored preferences. Both buttons route
 * through this activity's onClick. Requesting a code and submitting it each send the auth token
 * and order number in a Volley request handled by a separate callback class. startCountdown locks
 * the send button and schedules countdown ticks on a handler that onDestroy clears.
 */
package com.pribetro.wo.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.R;
import com.pribetro.wo.activity.BaseActivity;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.TradeConfirmRequest;
import com.pribetro.wo.request.TradeQueryRequest;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ToastUtil;

public class PayByPhoneActivity extends BaseActivity implements View.OnClickListener {

	private EditText codeInput;
	Button sendCodeButton;
	private Button nextButton;
	private String orderNumber;
	int countdown = 60;
	private final Handler countdownHandler = new PayByPhoneCountdownHandler(this);
	private EditText phoneInput;

	private void readIntent() {
		Intent intent = getIntent();
		// This is null when the extra is absent, and it is passed into both requests as it is.
		orderNumber = intent.getStringExtra("ORDER_NUMBER");
	}

	private void findViews() {
		codeInput = (EditText)findViewById(R.id.forgot_psw_verify_code);
		sendCodeButton = (Button)findViewById(R.id.forgot_psw_get_code);
		nextButton = (Button)findViewById(R.id.btn_next_step);
		phoneInput = (EditText)findViewById(R.id.reg_phone_number);
	}

	private void setupViews() {
		sendCodeButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		// Display only: neither request reads this field.
		phoneInput.setText(UserPreferenceStore.getPhone(this));
	}
	
	final void startCountdown() {
		sendCodeButton.setClickable(false);
		// Pending ticks are removed first so a second call doesn't run two countdown chains; the
		// first tick fires after one second.
		countdownHandler.removeMessages(0);
		countdownHandler.sendMessageDelayed(countdownHandler.obtainMessage(0), 1000);
	}
	
	private void submitCode() {
		String code = codeInput.getText().toString().trim();
		// A code that is blank after trimming stops here with a toast, before any loading
		// indicator is shown.
		if(TextUtils.isEmpty(code)) {
			ToastUtil.show(this, "请输入验证码");
		} else {
			showLoading();
			TradeConfirmRequest request = new TradeConfirmRequest(UserPreferenceStore.getAuthToken(this), orderNumber,code);
			StringRequest strRequest = request.createRequest(this, ApiUrls.payByPhoneUrl, new PayByPhonePayCallback(this));
			// The request is queued only when createRequest returns non-null.
			if(strRequest != null) {
				RequestQueueHolder.getRequestQueue(this.getApplicationContext()).add(strRequest);
			}
		}
	}
	
	private void requestCode() {
		showLoading();
		TradeQueryRequest request = new TradeQueryRequest(UserPreferenceStore.getAuthToken(this), orderNumber);
		StringRequest strRequest = request.createRequest(this, ApiUrls.payByPhoneGetSmsUrl, new PayByPhoneCodeCallback(this));

		if(strRequest != null) {
			RequestQueueHolder.getRequestQueue(this.getApplicationContext()).add(strRequest);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		// Clicks from any other id fall through the switch with no effect.
		case R.id.forgot_psw_get_code: {
			requestCode();
			break;
		}
		
		case R.id.btn_next_step: {
			submitCode();
			break;
		}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_by_phone);
		setTitleText("手机话费支付");
		readIntent();
		findViews();
		setupViews();
	}

	@Override
	protected void onDestroy() {
		countdownHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
