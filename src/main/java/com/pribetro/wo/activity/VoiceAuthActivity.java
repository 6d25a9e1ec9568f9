/*
 * Voice verification page. It shows an uneditable phone number taken from the number extra or, if
 * that is empty, from stored preferences, then clears stored login data. onSendCodeClick requests
 * a voice code, and verifyAndSubmit sends the phone with the entered code for verification; both
 * run validatePhone first. The back key opens HomeFragmentActivity and then calls onBackPressed,
 * and pending messages on timerHandler are dropped in onDestroy.
 */
package com.pribetro.wo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.R;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.DeviceInfoRequest;
import com.pribetro.wo.request.VerifyCodeRequest;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;

/**
 * 验证码页面
 */
public class VoiceAuthActivity extends BaseActivity {

	private EditText phoneEdit;
	private EditText codeEdit;
	Button sendCodeButton;
	private Button confirmButton;
	String password;
	String phoneNumber;
	int countdown = 30;
	final Handler timerHandler = new CountdownHandler(this);
	/**
	 * 发送语音验证码
	 */
	private void requestVoiceCode(String phone) {
		// When offline, a toast is shown and no request or loading indicator starts.
		if(ResponseUtil.isNetworkAvailable(getApplicationContext())){
			String url = ApiUrls.reqVoiceVerificationUrl;
			StringRequest request = new DeviceInfoRequest(phone).createRequest(
					this, url, new VoiceAuthResponseListener(this));
			RequestQueueHolder.getRequestQueue(getApplicationContext()).add(request);
			super.showLoading();
		}else{
			ToastUtil.show(getApplicationContext(), "无网络连接，请检查后重试");
		}
	}

	/**
	 * 完成短信验证
	 */
	private void requestVerifyCode(String phone, String smsCode) {
		if (!ResponseUtil.isNetworkAvailable(getApplicationContext())) {
			ToastUtil.show(getApplicationContext(), "无网络连接，请检查后重试");
			return;
		}
		String url = ApiUrls.reqFinishVerificationUrl;
		StringRequest request = new VerifyCodeRequest(phone, smsCode)
				.createRequest(this, url, new RegisterResponseListener(this));
		RequestQueueHolder.getRequestQueue(getApplicationContext()).add(request);
		super.showLoading();
	}

	private boolean validatePhone(String phone) {
		boolean validates = false;
		// The same phone rules as the recharge page: exactly 11 characters passing isMobileNumber,
		// then isSupportedNumber. Success overwrites phoneNumber with the checked value.
		if (TextUtils.isEmpty(phone) || phone.length() != 11
				|| !ResponseUtil.isMobileNumber(phone)) {
			ToastUtil.show(this, R.string.input_us_error_text);
		} else if (!ResponseUtil.isSupportedNumber(phone)) {
			ToastUtil.show(this, R.string.not_us_phone_text);
		} else {
			phoneNumber = phone;
			validates = true;
		}
		return validates;
	}

	private void readIntentExtras() {
		// Either extra may be null; setupViews falls back to the stored phone when number is
		// empty.
		phoneNumber = getIntent().getStringExtra("number");
		password = getIntent().getStringExtra("password");
	}

	private void initViews() {
		phoneEdit = (EditText) this.findViewById(R.id.phone_edit_text);
		codeEdit = (EditText) this.findViewById(R.id.voice_code_edit_text);
		confirmButton = (Button) this.findViewById(R.id.confirm_button);
		sendCodeButton = (Button) this.findViewById(R.id.send_code_button);
	}

	private void setupViews() {
		setTitleText("语音短信验证");
		// The stored phone is read before clearLoginData runs below.
		if(TextUtils.isEmpty(phoneNumber)){
			phoneEdit.setText(UserPreferenceStore.getPhone(this));
		}else{
			phoneEdit.setText(phoneNumber);
		}
		// Disabled and unfocusable, so the user cannot edit the prefilled number.
		phoneEdit.setEnabled(false);
		phoneEdit.setFocusable(false);
		// 清空用户登录数据
		UserPreferenceStore.clearLoginData(this);
		sendCodeButton.setOnClickListener(new VoiceAuthClickListener(this));
		confirmButton.setOnClickListener(new VoiceAuthSubmitClickListener(this));

	}

	/**
	 * 回到home
	 */
	final void returnToHome() {
		Intent intent = new Intent(this, HomeFragmentActivity.class);
		startActivity(intent);
		onBackPressed();
	}

	@Override
	public void setTitleText(String text) {
		TextView titleText = (TextView) this.findViewById(R.id.title_text);
		titleText.setText(text);
		// Besides setting the title, this override attaches VoiceAuthResendClickListener to the
		// back button, so calling setTitleText is what wires that button.
		this.findViewById(R.id.back_button).setOnClickListener(
				new VoiceAuthResendClickListener(this));
	}

	/**
	 * 验证并提交
	 */
	protected void verifyAndSubmit() {
		String phone = phoneEdit.getText().toString();
		if (validatePhone(phone)) {
			String code = codeEdit.getText().toString();
			// Only emptiness is checked; any non-empty code is sent as typed.
			if (TextUtils.isEmpty(code)) {
				ToastUtil.show(getApplicationContext(), getString(R.string.input_sms_code_error_text));
			} else {
				// 完成验证
				requestVerifyCode(phone, code);
			}
		}
	}

	protected void onSendCodeClick() {
		String phone = phoneEdit.getText().toString();
		if (validatePhone(phone)) {
			// 发送语音短信验证码
			requestVoiceCode(phone);
		}
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_voice_auth);
		//读取传递的Number
		readIntentExtras();
		// 初始化view
		initViews();
		setupViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed by returning true, so super does not handle it; returnToHome opens the
		// home page and then calls onBackPressed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnToHome();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onDestroy() {
		// Passing null removes every pending message and callback on timerHandler, so no countdown
		// tick runs after the page is destroyed.
		timerHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
