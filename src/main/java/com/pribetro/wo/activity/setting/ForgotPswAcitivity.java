/*
 * Resets a forgotten login password. The user enters a phone number, requests an SMS code, then
 * enters the code and the new password twice. Both buttons re-run validatePhone on the current
 * field, and that method stores the accepted number for the requests. Requesting a code locks the
 * button, arms a handler-driven countdown and queues a Volley request whose reply comes back to
 * this activity; a successful reply sets codeSent. onNextClick submits the reset, with the
 * password encrypted, only once codeSent is true and every local check passes.
 */
package com.pribetro.wo.activity.setting;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.R;
import com.pribetro.wo.activity.BaseActivity;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.request.ResetPasswordRequest;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.request.SmsCodeRequest2;
import com.pribetro.wo.response.RegisterSmsCodeResponse;
import com.pribetro.wo.util.LogUtil;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;
import com.google.gson.Gson;

/**
 * Acts as the listener only for the SMS code request; the reset request reports to its own
 * ForgotPswResetCallback instead.
 */
public class ForgotPswAcitivity extends BaseActivity implements ResponseListener {
	
	private Button nextButton;
	private EditText codeInput;
	private EditText phoneInput;
	private TextView phoneError;
	private TextView tipView;
	private EditText newPswInput;
	private EditText confirmPswInput;
	Button getCodeButton;
	/**
	 * Set only when validatePhone succeeds, and then reused by both the SMS request and the reset
	 * request.
	 */
	String phone;
	/**
	 * Starts at 60 and is not changed in this class. It is package-private, so other classes in
	 * this package can read and change it.
	 */
	int countdown = 60;
	/**
	 * Turns true only on a successful SMS reply and is never reset here, so one sent code is
	 * enough for onNextClick to go on.
	 */
	private boolean codeSent = false;
	
	/**
	 * Carries the countdown ticks as what-0 messages; onDestroy clears it so no tick runs after
	 * the activity is gone.
	 */
	private final Handler countdownHandler = new ForgotPswCountdownHandler(this);
	
	private void resetPassword(String code, String confirmPsw) {
		boolean isAvailable = ResponseUtil.isNetworkAvailable(this.getApplicationContext());
		if(!isAvailable) {
			ToastUtil.show(this.getApplicationContext(), "无网络连接，请检查后重试");
		} else {
			// The server receives the encrypted password, while the plain confirmPsw is handed to
			// the callback.
			ResetPasswordRequest request = new ResetPasswordRequest(phone, code, 1, ResponseUtil.encrypt(confirmPsw));
			StringRequest strRequest = request.createRequest(this, ApiUrls.setNewPasswordUrl, new ForgotPswResetCallback(this, confirmPsw));
			RequestQueueHolder.getRequestQueue(this.getApplicationContext()).add(strRequest);
			this.showLoading();
		} 
	}
	
	private boolean validatePhone(String phone) {
		// Format failures get a toast. For example, a ten-digit entry fails the length test before
		// isMobileNumber runs.
		if(TextUtils.isEmpty(phone) || phone.length() != 11 || !ResponseUtil.isMobileNumber(phone)) {
			Toast.makeText(this, R.string.reg_phone_hint, Toast.LENGTH_SHORT).show();
		} else{
			// A well-formed number that isn't supported shows the inline error rather than a
			// toast, and leaves phone unchanged.
			boolean exist= ResponseUtil.isSupportedNumber(phone);
			if(!exist){
				phoneError.setText(R.string.reg_error_hint);
				phoneError.setVisibility(View.VISIBLE);
			} else{
				// Passing clears any inline error left by an earlier failed attempt.
				this.phoneError.setVisibility(View.GONE);
				this.phone = phone;
				return true;
			}
		}
		
		return false;
	}
	
	private void requestSmsCode() {
		boolean isAvailable = ResponseUtil.isNetworkAvailable(this.getApplicationContext());
		if(isAvailable) {
			// The button is locked and the first tick is scheduled one second out, before the
			// request is queued. removeMessages(0) runs first so repeated calls don't start two
			// tick chains.
			getCodeButton.setClickable(false);
			countdownHandler.removeMessages(0);
			countdownHandler.sendMessageDelayed(countdownHandler.obtainMessage(0), 1000);

			SmsCodeRequest2 codeRequest = new SmsCodeRequest2(1, this.phone);
			StringRequest request = codeRequest.createRequest(this, ApiUrls.forgotPasswordUrl, this);
			RequestQueueHolder.getRequestQueue(this.getApplicationContext()).add(request);
			this.showLoading();
		} else {
			ToastUtil.show(this.getApplicationContext(), "无网络连接，请检查后重试");
		}
	}

	@Override
	public void onError(VolleyError error) {
		// On a network or server failure the spinner is hidden and a generic server error is
		// shown; codeSent keeps its previous value.
		this.dismissLoading();
		ToastUtil.show(this.getApplicationContext(), R.string.tip_server_error);
	}

	@Override
	public void onSuccess(String body) {
		this.dismissLoading();
		Gson gson = new Gson();
		try {
			// A null or malformed body throws inside the try block; the error is printed and
			// otherwise ignored, and codeSent is left untouched.
			RegisterSmsCodeResponse response = gson.fromJson(body, RegisterSmsCodeResponse.class);
			if(ResponseUtil.isSuccess(response.getCode())) {
				this.codeSent = true;
				LogUtil.log((Object) "xdebug", (Object) ("data : " + response.getData()));
				// The hint string is a format pattern that takes the phone number.
				Toast.makeText(this.getApplicationContext(), String.format(getString(R.string.reg_sms_code_hint), phone), Toast.LENGTH_SHORT).show();
			} else {
				ToastUtil.show(this.getApplicationContext(), response.getMessage());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgot_psw);
		setTitleRes(R.string.forgot_password_title);
		
		this.nextButton = (Button)findViewById(R.id.btn_next_step);
		phoneInput = (EditText)findViewById(R.id.reg_phone_number);
		this.codeInput = (EditText)findViewById(R.id.forgot_psw_verify_code);
		this.getCodeButton = (Button)findViewById(R.id.forgot_psw_get_code);
		this.phoneError = (TextView)findViewById(R.id.reg_phone_error);
		this.tipView = (TextView)findViewById(R.id.forgot_psw_tip);
		nextButton.setText(R.string.forgot_btn_text);
		this.newPswInput = (EditText)findViewById(R.id.forgot_psw_new);
		this.confirmPswInput = (EditText)findViewById(R.id.forgot_psw_confirm);
		
		this.registerFinishReceiver();
	}
	
	@Override
	protected void onDestroy() {
		this.unregisterFinishReceiver();
		// Removing every pending message stops countdown ticks from arriving after destruction.
		countdownHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Takes a View so it can act as a click handler, and fetches a code only for a phone that
	 * passes validatePhone.
	 */
	public void onGetVerifyCode(View btn) {
		String calledPhone = phoneInput.getText().toString();
		boolean validate = this.validatePhone(calledPhone);
		if(validate) {
			requestSmsCode();
		} 
	}

	/**
	 * Checks run in order and stop at the first failure, each with a toast: phone, code entered,
	 * code sent, new password, confirmation, then whether the two match.
	 */
	public void onNextClick(View btn) {
		String calledPhone = phoneInput.getText().toString();
		boolean validate = this.validatePhone(calledPhone);
		if(validate) {
			/*输入验证码检查*/
			String verifyCode = codeInput.getText().toString();
			if(TextUtils.isEmpty(verifyCode)) {
				ToastUtil.show(this.getApplicationContext(), getString(R.string.reg_verify_hint));
			} else {
				/*检查验证码是否已请求成功*/
				if(this.codeSent) {
					// A password is refused if it is blank after trimming, digits only, or shorter
					// than six characters. So "123456" and "ab12" fail, while "abc123" passes.
					String newPsw = this.newPswInput.getText().toString();
					/*检查新密码合法性*/
					if(TextUtils.isEmpty(newPsw.trim())) {
						ToastUtil.show(this.getApplicationContext(), "请输入新密码");
					} else if(TextUtils.isDigitsOnly(newPsw)) {
						ToastUtil.show(this.getApplicationContext(), "密码必须为6-16个字符，区分大小写，不能为纯数字。");
					} else if(newPsw.length() < 6) {
						ToastUtil.show(this.getApplicationContext(), "密码必须为6-16个字符，区分大小写，不能为纯数字。");
					} else {
						// The confirmation goes through the same three checks and is then compared
						// exactly, so only a value equal to newPsw reaches resetPassword.
						String confirmPsw = this.confirmPswInput.getText().toString();
						/*检查输入的密码是否一致*/
						if(TextUtils.isEmpty(confirmPsw.trim())) {
							ToastUtil.show(this.getApplicationContext(), "请输入新密码");
						} else if(TextUtils.isDigitsOnly(confirmPsw)) {
							ToastUtil.show(this.getApplicationContext(), "密码必须为6-16个字符，区分大小写，不能为纯数字。");
						} else if(confirmPsw.length() < 6) {
							ToastUtil.show(this.getApplicationContext(), "密码必须为6-16个字符，区分大小写，不能为纯数字。");
						} else if(!newPsw.equals(confirmPsw)) {
							ToastUtil.show(this.getApplicationContext(), "两次输入的密码不一致，请重新输入！");
						} else {
							/*请求重置密码*/
							resetPassword(verifyCode, confirmPsw);
						}
					}
				} else {
					Toast.makeText(this, "请获取验证码", Toast.LENGTH_SHORT).show();
				}
			}
		}  
	}
}
