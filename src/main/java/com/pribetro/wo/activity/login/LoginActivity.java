/*
 * Logs the user in either with phone and password or through Sina Weibo authorization, and both
 * paths send a LoginRequest to ApiUrls.loginUrl with the same loginListener. onCreate must run
 * loadPrefs, bindViews and setupViews in that order, because setupViews reads rememberPassword and
 * fills the bound views. Saved accounts and passwords come from SharedPreferences and are matched
 * by position, and the last account is pre-filled when remembering is on. The Weibo flow depends
 * on onActivityResult forwarding the result to ssoHandler.
 */
package com.pribetro.wo.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.R;
import com.pribetro.wo.activity.BaseActivity;
import com.pribetro.wo.activity.setting.ForgotPswAcitivity;
import com.pribetro.image.cache.ImageLoader2;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.manager.SharedPreferencesHelper;
import com.pribetro.wo.request.LoginRequest;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

/**
 * Login screen.
 * <p>Supports credential login, Sina Weibo OAuth login, forgot-password
 * navigation, registration navigation, and auto-fill from saved credentials.
 */
public class LoginActivity extends BaseActivity {

	/**
	 * Defaults to true when the preference is absent; it sets the checkbox and decides whether
	 * saved credentials are pre-filled.
	 */
	boolean rememberPassword;
	private CheckBox rememberCheck;
	EditText accountInput, passwordInput;
	ImageView dropdownIcon;
	private Button loginButton;
	private String password;
	private boolean resetPassword;
	String phone;
	/**
	 * Split on "#_#" and indexed by the same position as the account list, which is split on '|'.
	 */
	private String[] savedPasswords;
	/**
	 * Both this and index hold -1 when the matching intent extra is absent.
	 */
	int requestCode = -1;
	int index = -1;
	String mobile;
	ImageView avatarView;
	String avatarUrl;

	/**
	 * Weibo OAuth helper.
	 */
	private SsoHandler ssoHandler = null;

	/**
	 * Access token of the Sina Weibo authorization.
	 */
	Oauth2AccessToken accessToken;

	/**
	 * Weibo authentication info.
	 */
	private AuthInfo authInfo;

	/**
	 * {@link ResponseListener} for login responses.
	 */
	private ResponseListener loginListener = new LoginResponseCallback(this);

	/**
	 * Launches authorization from Sina Weibo.
	 */
	public void onWeiboLoginClick(View v) {
		authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://www.app-vendor.example/callback",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		ssoHandler = new SsoHandler(LoginActivity.this, authInfo);
		// The SSO result comes back through onActivityResult, which must pass it to
		// ssoHandler.authorizeCallBack for this callback to fire.
		ssoHandler.authorize(new WeiboAuthCallback(this));
	}

	/**
	 * Sends a third-party (Weibo) login request after OAuth callback.
	 */
	void requestThirdPartyLogin(String code, String token) {

		String url = ApiUrls.loginUrl;
		// Uses the same URL and listener as password login, but the platform name goes through
		// ResponseUtil.encrypt and the type argument is 1 instead of 0.
		StringRequest requestForJson = new LoginRequest(code,
				ResponseUtil.encrypt("SINA_WEIBO"), 1, token).createRequest(
				this, url, loginListener);
		RequestQueueHolder.getRequestQueue(getApplicationContext()).add(
				requestForJson);
		showLoading();
	}

	/**
	 * Reads the remember-password preference and the reset-password intent flag.
	 */
	private void loadPrefs() {
		rememberPassword = SharedPreferencesHelper.getBoolean(this,
				SharedPreferencesHelper.Field.KEY_IS_REMENBER_PWD, true);
		resetPassword = getIntent().getBooleanExtra("reset_psw", false);
	}

	/**
	 * Pre-fills saved credentials, and registers input watchers and click listeners.
	 */
	private void setupViews() {
		// Runs before the listener is attached, so setting the stored state does not trigger
		// RememberPasswordListener.
		rememberCheck.setChecked(rememberPassword);
		rememberCheck
				.setOnCheckedChangeListener(new RememberPasswordListener(this));
		// Create an array to store username
		String[] accountList = SharedPreferencesHelper.getString(this,
				SharedPreferencesHelper.Field.KEY_ACCOUNT_LIST, "").split(
				"[|]");
		savedPasswords = SharedPreferencesHelper.getString(this,
				SharedPreferencesHelper.Field.KEY_CODE_LIST, "").split("#_#");
		avatarUrl = SharedPreferencesHelper.getString(this,
				SharedPreferencesHelper.Field.KEY_HEADER,"");
		if (rememberPassword) {
			if (accountList.length > 0 && savedPasswords.length > 0) {
				// Takes the last saved account, and the password at that same position fills the
				// password field.
				mobile = accountList[accountList.length - 1];
				accountInput.setText(mobile);
				// If the password list has fewer entries than the account list, the index throws,
				// and the exception is printed with the password field left unset.
				try {
					passwordInput.setText(savedPasswords[accountList.length - 1]);
				} catch (Exception e) {
					e.printStackTrace();
				}

                if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(avatarUrl)) {
                    // The stored avatar value is appended to the host to form the image URL, with
                    // default_header as the placeholder.
                    ImageLoader2.getInstance(this).displayWithPlaceholder(avatarView, "http://avatar-host.example" + avatarUrl, R.drawable.default_header);
                }

				// A reset_psw launch keeps the pre-filled account but empties the password.
				if(resetPassword){
					passwordInput.setText("");// Clear password
				}
			}
		}

		// The watchers are attached after the pre-fill, so the setText calls above do not trigger
		// them.
		accountInput.addTextChangedListener(new LoginInputWatcher(this));
		accountInput
				.setOnEditorActionListener(new UsernameEditorListener(this));
		passwordInput
				.addTextChangedListener(new PasswordInputWatcher(this));
		passwordInput
				.setOnEditorActionListener(new PasswordEditorListener(this));

		// Username dropdown box
		dropdownIcon.setOnClickListener(new ClearTextClickListener(this));

		findViewById(R.id.ll_open_list).setOnClickListener(new ShowDialogClickListener(this));

		loginButton.setOnClickListener(new LoginClickListener(this));

		registerFinishReceiver();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// ssoHandler stays null until Weibo login starts, so other activity results are not
		// forwarded.
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/**
	 * Finds all view references and configures the top title bar.
	 */
	private void bindViews() {
		setTitleRes(R.string.login_title);
		setRightText(getResources().getString(R.string.register_title));
		setBottomButtonListener(new LoginActivityClickListener(this));

		requestCode = getIntent().getIntExtra("req_code", -1);
		index = getIntent().getIntExtra("index", -1);

		accountInput = (EditText) findViewById(R.id.et_phone);
		passwordInput = (EditText) findViewById(R.id.et_pwd);
		dropdownIcon = (ImageView) findViewById(R.id.iv_drop_down);
		rememberCheck = (CheckBox) findViewById(R.id.cb_remember);
		avatarView=(ImageView)findViewById(R.id.iv_avatar);
		loginButton = (Button) findViewById(R.id.btn_login);
	}

	/** Opens the forgot password screen after network check. */
	final void openForgotPassword() {
		if (ResponseUtil.isNetworkAvailable(getApplicationContext())) {
			startActivity(new Intent(this, ForgotPswAcitivity.class));
		} else {
			ToastUtil.show(getApplicationContext(), "无网络连接，请检查后重试");
		}
	}

	public void onRandomPswClick(View view) {
	}

	/** Opens the registration screen. */
	final void openRegister() {
		startActivity(new Intent(this, RegisterActivity.class));
	}

	/** Validates user credentials and submits the login request. */
	final void onLoginClick() {
		// Both values are trimmed, so leading and trailing spaces never reach validation or the
		// request.
		phone = accountInput.getText().toString().trim();
		password = passwordInput.getText().toString().trim();

		// Checks run in order and the first failure shows a toast and stops. For example,
		// "1380013800" has 10 digits and fails the length check before isMobileNumber runs, and
		// "abc12" is rejected only at the minimum-length check.
		if (TextUtils.isEmpty(phone)) {
			ToastUtil.show(this, "请输入手机号码");
		} else if (phone.length() != 11 || !ResponseUtil.isNumeric(phone)) {
			ToastUtil.show(this, R.string.phone_invalid_tip);
		} else if (!ResponseUtil.isMobileNumber(phone)) {
			ToastUtil.show(this, R.string.phone_spoofed_tip);
		}else if (TextUtils.isEmpty(password.trim())) {
					ToastUtil.show(getApplicationContext(), "密码不能为空");
		} else if (password.length() < 6){
					ToastUtil.show(getApplicationContext(),
							"密码必须为6-16个字符，区分大小写，不能为纯数字。");
		} else if (!ResponseUtil.isNetworkAvailable(getApplicationContext())) {
			ToastUtil.show(getApplicationContext(), "无网络连接，请检查后重试");
		} else {

                String url = ApiUrls.loginUrl;
                // The password is sent through ResponseUtil.encrypt, never as typed.
                String passwordEcrypt = ResponseUtil.encrypt(password);
                // Type 0 with a null token marks password login.
                StringRequest requestForJson = new LoginRequest(phone,
                        passwordEcrypt, 0, null).createRequest(this, url,
                        loginListener);

                RequestQueueHolder.getRequestQueue(getApplicationContext()).add(
                        requestForJson);

                showLoading();
        }
	}

	public void onListSelectClick(View view) {
	}

	/**
	 * Call back when the activity initializes
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// Must run before setupViews, which reads rememberPassword.
		loadPrefs();
		bindViews();
		setupViews();
	}

}
