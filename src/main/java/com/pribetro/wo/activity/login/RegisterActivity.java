/*
 * Registers a new account, or in bind-phone mode binds the phone number passed in the intent.
 * checkPhone validates a number and stores it in mobile, which submitRegister and the bind request
 * then send. The verification-code button picks the request by mode: SmsCodeRequest2 to
 * forgotPasswordUrl in bind mode, or CheckPhoneRequest to requestSmsCodeUrl otherwise. The next
 * button checks the code and the protocol box, then either sends the bind request or validates the
 * password and calls submitRegister. countdownHandler is cleared in onDestroy.
 */
package com.pribetro.wo.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.R;
import com.pribetro.wo.activity.BaseActivity;
import com.pribetro.wo.activity.WebViewActivity;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.request.CheckPhoneRequest;
import com.pribetro.wo.request.RegisterRequest;
import com.pribetro.wo.request.SmsCodeRequest;
import com.pribetro.wo.request.SmsCodeRequest2;
import com.pribetro.wo.util.ConfirmDialog;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;

/**
 * Registration and phone-binding screen.
 * <p>In bind-phone mode (the {@code is_bind_phone} intent extra) the phone
 * number comes from the intent and only the SMS code is submitted; otherwise
 * the form also collects the password and the invite code.
 */
public class RegisterActivity extends BaseActivity {

	private CheckBox protocolCheck;
	private Button nextButton;
	/**
	 * Both are sent by submitRegister, and inviteCode is read from its field in onNextClick just
	 * before.
	 */
	protected String referrer, inviteCode;
	boolean sending = false;
	private EditText phoneInput, passwordInput, confirmInput, inviteInput,
			codeInput;
	Button sendCodeButton;
	private TextView errorTip;
	TextView messageView;
	private View phoneRow;
	private boolean bindPhone = false;
	/**
	 * Set to true once the bind-phone request is queued.
	 */
	private boolean submitting = false;
	/**
	 * Filled from the "mobile" intent extra in bind mode, otherwise by checkPhone when it
	 * succeeds.
	 */
	String mobile;

	/**
	 * Seconds counter, starting at 60.
	 */
	int countdownSeconds = 60;

	/**
	 * onDestroy removes all pending callbacks and messages of this handler so none run after the
	 * activity is gone.
	 */
	final Handler countdownHandler = new CountdownHandler(this);

	/**
	 * Submits the new-account registration request with phone, password, verification code, referral, and invite codes.
	 */
	private void submitRegister(String verifyKey, String password) {
		// Sends mobile rather than a parameter, so checkPhone must have succeeded first;
		// onNextClick calls it only after that check.
		StringRequest requestForJson = new RegisterRequest(mobile,
				password, verifyKey, inviteCode, referrer).createRequest(
				this, ApiUrls.registUrl, new RegisterResponseCallback(this));
		RequestQueueHolder.getRequestQueue(getApplicationContext()).add(requestForJson);
		showLoading();
	}

	/**
	 * Validates the phone number for correct format and stores it on success.
	 */
	private boolean checkPhone(String phone) {
		// Checks run in order: empty, then exactly 11 numeric characters, then isMobileNumber. For
		// example, "1380013800a" has 11 characters but fails isNumeric. Only a number passing all
		// three hides the error tip and is stored in mobile.
		boolean ret = false;
		if (TextUtils.isEmpty(phone)) {
			ToastUtil.show(this, "请输入手机号码");
		} else if (TextUtils.isEmpty(phone) || phone.length() != 11
				|| !ResponseUtil.isNumeric(phone)) {
			ToastUtil.show(this, R.string.phone_invalid_tip);
		} else if (!ResponseUtil.isMobileNumber(phone)) {
			ToastUtil.show(this, R.string.phone_spoofed_tip);
		} else {
			errorTip.setVisibility(View.GONE);
			mobile = phone;
			ret = true;
		}
		return ret;
	}

	/**
	 * Sends the SMS verification code to the given phone.
	 */
	private void sendVerifyCode(String phone) {
		if (ResponseUtil.isNetworkAvailable(getApplicationContext())) {
			// Bind mode requests the code through the forgot-password endpoint, while registration
			// first goes through the phone-check request.
			if (bindPhone) {
				StringRequest requestForJson = new SmsCodeRequest2(
						bindPhone ? 2 : 3, phone).createRequest(this,
						ApiUrls.forgotPasswordUrl, new SmsCodeCallback(
								this));
				RequestQueueHolder.getRequestQueue(getApplicationContext()).add(
						requestForJson);
			} else {
				StringRequest requestForJson = new CheckPhoneRequest(phone)
						.createRequest(this, ApiUrls.requestSmsCodeUrl,
								new SmsSendCallback(this));
				RequestQueueHolder.getRequestQueue(getApplicationContext()).add(
						requestForJson);
			}
			// The loading indicator shows for either request, but only when the network is
			// available.
			showLoading();
		} else {
			ToastUtil.show(getApplicationContext(), "无网络连接，请检查后重试");
		}
	}

	private void initLayout() {
	}

	/**
	 * Shows the confirm dialog with its two button listeners.
	 */
	final void showCaptchaDialog() {
		// Both button listeners receive the dialog so they can act on it.
		ConfirmDialog dialog = new ConfirmDialog(this, R.layout.three_btn_ll);
		dialog.setButtons(new ResendClickListener(this, dialog), new BackClickListener(this, dialog));
		dialog.show();
	}

	/**
	 * Binds view references and initializes the registration form layout.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);

		// Read before the title and the phone row are set, since both depend on the mode.
		bindPhone = getIntent().getBooleanExtra("is_bind_phone", false);

		setTitleRes(bindPhone ? R.string.bind_phone_title
				: R.string.register_title);
		protocolCheck = (CheckBox) findViewById(R.id.cb_protocol);
		phoneRow = findViewById(R.id.rl_phone_input);
		nextButton = (Button) findViewById(R.id.btn_next);
		phoneInput = (EditText) findViewById(R.id.et_phone);
		// In bind mode the phone row is hidden and the number comes only from the intent.
		if (bindPhone) {
			mobile = getIntent().getStringExtra("mobile");
			phoneRow.setVisibility(View.GONE);
		}
		codeInput = (EditText) findViewById(R.id.et_check_code);
		sendCodeButton = (Button) findViewById(R.id.btn_send_code);
		errorTip = (TextView) findViewById(R.id.tv_error_tip);
		messageView = (TextView) findViewById(R.id.tv_message);

		// Setup the second view
		passwordInput = (EditText) findViewById(R.id.et_password);
		// Second password input
		confirmInput = (EditText) findViewById(R.id.et_confirm_password);
		// Invite Code
		inviteInput = (EditText) findViewById(R.id.et_invite_code);

		registerFinishReceiver();
		initLayout();

	}

	/**
	 * Triggered from 'Get Verification Code' button. Validates the phone
	 * number and requests an SMS verification code for it.
	 */
	public void onGetVerifyCode(View v) {
		String phone;

		if (!bindPhone) {

			phone = bindPhone ? mobile : phoneInput.getText().toString();
			if (checkPhone(phone)) {
				sendVerifyCode(phone);
			}
		} else {
			phone = bindPhone ? mobile : phoneInput.getText().toString();

			if (checkPhone(phone)) {
				sendVerifyCode(phone);
			}
		}
	}

	public void onNextClick(View v) {
		String phone = bindPhone ? mobile : phoneInput.getText().toString();

		if (checkPhone(phone)) {
			// The code is checked only for being non-empty before it is sent.
			String verifyKey = codeInput.getText().toString();

			if (TextUtils.isEmpty(verifyKey)) {
				ToastUtil.show(getApplicationContext(),
						getString(R.string.verify_code_empty_tip));
			} else if (!protocolCheck.isChecked()) {
				ToastUtil.show(getApplicationContext(),
						getString(R.string.agree_protocol_tip));
			} else if (bindPhone) {
				if (ResponseUtil.isNetworkAvailable(getApplicationContext())) {
					submitting = true;
					// The bind request carries type 1, the code and the stored mobile.
					StringRequest requestForJson = new SmsCodeRequest(1,
							verifyKey, mobile).createRequest(this,
							ApiUrls.bindPhoneUrl,
							new BindPhoneCallback(this));
					RequestQueueHolder.getRequestQueue(getApplicationContext()).add(
							requestForJson);
					showLoading();
				} else {
					ToastUtil.show(getApplicationContext(), "无网络连接，请检查后重试");
				}
			} else {
				// Emptiness is tested on the trimmed password, but the other checks use the raw
				// text. For example, "123456" fails the digits-only check, "abc12" passes it and
				// fails the length check, and "abc123" goes on to the match check.
				String password = passwordInput.getText().toString(), confirmPassword = confirmInput
						.getText().toString();
				// Sent as invitecode in submitRegister; referrer (invitephone) is never assigned in this class.
				inviteCode = inviteInput.getText().toString();
				if (TextUtils.isEmpty(password.trim())) {
					ToastUtil.show(getApplicationContext(), "密码不能为空");
				}else if (TextUtils.isDigitsOnly(password)) {
					ToastUtil.show(getApplicationContext(),
							"密码必须为6-16个字符，区分大小写，不能为纯数字。");
				} else if (password.length() < 6){
					ToastUtil.show(getApplicationContext(),
							"密码必须为6-16个字符，区分大小写，不能为纯数字。");
				} else if (!password.equals(confirmPassword)) {
					ToastUtil.show(getApplicationContext(), "两次输入的密码不一致，请重新输入！");
				} else {
					submitRegister(verifyKey, password);
				}
			}
		}
	}

	/**
	 * Opens the user agreement page when the network is available.
	 */
	public void onProtocolView(View v) {
		// Without a network nothing happens, and no toast is shown.
		if (ResponseUtil.isNetworkAvailable(getApplicationContext())) {
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("url", "http://www.app-vendor.example/wap/info");
			intent.putExtra("title", getString(R.string.user_agreement));
			startActivity(intent);
		}
	}

	@Override
	protected void onDestroy() {
		countdownHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
