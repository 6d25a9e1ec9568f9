/*
 * Sets a six-digit pay password, or resets a forgotten one with an SMS code. The isNewSet extra
 * picks the mode; forgot mode shows the SMS hint and locks the phone field to the stored number.
 * Sending a code validates the phone, locks the button, starts a handler countdown and requests
 * the code using the auth token. Submitting validates the fields and sends the old value along
 * with the encrypted new password. onCreate must read the intent before setupViews, because
 * setupViews branches on the mode.
 */
package com.pribetro.wo.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.R;
import com.pribetro.wo.activity.BaseActivity;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.ChangePasswordRequest;
import com.pribetro.wo.request.TokenQueryRequest;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;

public class PayPwdSetActivity extends BaseActivity {
	
	private EditText phoneInput;
	private EditText oldPayPwdInput;
	private EditText newPayPwdInput;
	private EditText confirmPayPwdInput;
	private Button submitButton;
	private View hintLayout;
	Button sendCodeButton;
	/**
	 * Stored by validatePhone but never sent, because the SMS request carries the auth token
	 * instead.
	 */
	private String phone;
	int countdown = 60;
	/**
	 * readIntent overwrites this initializer, and falls back to false when the extra is missing.
	 */
	boolean isNewSet = true;
	
	private final Handler countdownHandler = new PayPwdSetCountdownHandler(this);
	
	private void submitPayPwd(String oldPwd, String newPwd) {
		boolean isAvailable = ResponseUtil.isNetworkAvailable(this.getApplicationContext());
		if(!isAvailable) {
			ToastUtil.show(this.getApplicationContext(), "无网络连接，请检查后重试");
		} else {
			// Only the new password is encrypted; oldPwd is null in new-set mode and otherwise
			// goes as entered.
			ChangePasswordRequest request = new ChangePasswordRequest(oldPwd, ResponseUtil.encrypt(newPwd));
			StringRequest strRequest = request.createRequest(this, ApiUrls.setPayPasswordUrl, new PayPwdSetResultCallback(this));
			RequestQueueHolder.getRequestQueue(this.getApplicationContext()).add(strRequest);
			this.showLoading();
		} 
	}
	
	private boolean validatePhone(String phone) {
		if(TextUtils.isEmpty(phone) || phone.length() != 11 || !ResponseUtil.isMobileNumber(phone)) {
			Toast.makeText(this, R.string.reg_phone_hint, Toast.LENGTH_SHORT).show();
		} else {
			boolean exist= ResponseUtil.isSupportedNumber(phone);
			if(!exist) {
				// Unlike the forgot-login screen, an unsupported number gets a toast here rather
				// than an inline error.
				Toast.makeText(this, R.string.reg_error_hint, Toast.LENGTH_SHORT).show();
			} else{
				this.phone = phone;
				return true;
			}
		}
		
		return false;
	}
	
	private void readIntent() {
		Intent intent = getIntent();
		isNewSet = intent.getBooleanExtra("isNewSet", false);
	}
	
	private void findViews() {
		phoneInput = (EditText)findViewById(R.id.reg_phone_number);
		// In forgot mode this field holds the SMS code, which validateAndSubmit sends as oldPwd.
		oldPayPwdInput = (EditText)findViewById(R.id.forgot_psw_verify_code);
		newPayPwdInput = (EditText)findViewById(R.id.forgot_psw_new);
		confirmPayPwdInput = (EditText)findViewById(R.id.forgot_psw_confirm);
		submitButton = (Button)findViewById(R.id.btn_next_step);
		sendCodeButton = (Button)findViewById(R.id.forgot_psw_get_code);
		hintLayout = findViewById(R.id.sms_hint);
	}
	
	private void setupViews() {
		if(isNewSet) {
			setTitleText("设置支付密码");
			hintLayout.setVisibility(View.GONE);
		} else {
			setTitleText("忘记支付密码");
			hintLayout.setVisibility(View.VISIBLE);
			phoneInput.setText(UserPreferenceStore.getPhone(this));
			// Disabling and unfocusing the field keeps the stored number from being edited.
			phoneInput.setEnabled(false);
			phoneInput.setFocusable(false);
	
		}
		
		sendCodeButton.setOnClickListener(new PayPwdSetSubmitClickListener(this));
		submitButton.setOnClickListener(new PayPwdSetCancelClickListener(this));
	}
	
	
	private void requestSmsCode() {
		boolean isAvailable = ResponseUtil.isNetworkAvailable(this.getApplicationContext());
		if(isAvailable) {
			sendCodeButton.setClickable(false);
			// Pending ticks are cleared first so a repeated request doesn't start a second
			// countdown chain.
			countdownHandler.removeMessages(0);
			countdownHandler.sendMessageDelayed(countdownHandler.obtainMessage(0), 1000);

			TokenQueryRequest forgetRequest = new TokenQueryRequest(UserPreferenceStore.getAuthToken(this));
			StringRequest request = forgetRequest.createRequest(this, ApiUrls.requestSmsCodeFpUrl, new SendCodeCallback(this));
			RequestQueueHolder.getRequestQueue(this.getApplicationContext()).add(request);
			this.showLoading();
		} else {
			ToastUtil.show(this.getApplicationContext(), "无网络连接，请检查后重试");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_pay_password);
		readIntent();
		findViews();
		setupViews();
	}

	@Override
	protected void onDestroy() {
		// Stops countdown ticks from arriving after the activity is destroyed.
		countdownHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
	/**
	 * Checks stop at the first failure: the code (forgot mode only), the new password, the
	 * confirmation, then whether they match. Both passwords must be exactly six characters, so
	 * "12345" and "1234567" fail; their content is not checked here.
	 */
	protected void validateAndSubmit() {
		String oldPwd = null;
		if(!isNewSet) {
			oldPwd = oldPayPwdInput.getText().toString();
			if(TextUtils.isEmpty(oldPwd)) {
				ToastUtil.show(getApplicationContext(), getString(R.string.reg_verify_hint));
				return;
			}
		}
		String newPwd = newPayPwdInput.getText().toString();
		/*检查新密码合法性*/
		if(TextUtils.isEmpty(newPwd.trim()) || newPwd.length() != 6) {
			ToastUtil.show(this.getApplicationContext(), "请输入6位数字密码");
		} else {
			String confirmPsw = confirmPayPwdInput.getText().toString();
			/*检查输入的密码是否一致*/
			if(TextUtils.isEmpty(confirmPsw.trim()) || confirmPsw.length() != 6) {
				ToastUtil.show(this.getApplicationContext(), "请确认6位数字密码");
			} else if(!newPwd.equals(confirmPsw)) {
				ToastUtil.show(this.getApplicationContext(), "两次输入的密码不一致，请重新输入！");
			} else {
				/*请求设置支付密码*/
				submitPayPwd(oldPwd, confirmPsw);
			}
		}
	}
	
	/**
	 * Validates the phone field before asking for a code; an invalid number stops here after its
	 * toast.
	 */
	protected void onSubmit() {
		String calledPhone = phoneInput.getText().toString();
		boolean validate = this.validatePhone(calledPhone);
		if(validate) {
			requestSmsCode();
		} 
	}
}
