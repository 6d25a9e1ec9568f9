/*
 * Drives the account screens end to end under Robolectric: registration, login with its checks and
 * remember option, logout, password reset and change, Weibo sign-in with phone binding, voice
 * verification after wrong passwords, the busy screen and request signing. Most tests start from
 * an account made by registerNew and clear the stored login. They then type into fields, click,
 * and check toasts, started activities and UserPreferenceStore. Checks that follow a server reply
 * go through waitFor or awaitToast, while refused covers messages shown before any request. The
 * shadow application queues started activities, so clearStarted empties the queue before a step
 * whose next start started checks.
 */
package com.pribetro.wo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.pribetro.wo.activity.HomeFragmentActivity;
import com.pribetro.wo.activity.SignActivity;
import com.pribetro.wo.activity.VoiceAuthActivity;
import com.pribetro.wo.activity.login.LoginActivity;
import com.pribetro.wo.activity.login.RegisterActivity;
import com.pribetro.wo.activity.login.RegisterSuccessActivity;
import com.pribetro.wo.activity.login.ServerBusyActivity;
import com.pribetro.wo.activity.setting.ForgotPswAcitivity;
import com.pribetro.wo.activity.setting.PswModifyActivity;
import com.pribetro.wo.activity.setting.PwdManagerActivity;
import com.pribetro.wo.activity.setting.SettingActivity;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.BindPhoneRequest;
import com.pribetro.wo.util.ConfirmDialog;
import com.pribetro.wo.util.ResponseUtil;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountsTest extends AppTestCase {

	/**
	 * Toast expected for any password whose format is rejected; the tests trigger it with a
	 * 5-character password and an all-digit one.
	 */
	static final String BAD_PWD = "密码必须为6-16个字符，区分大小写，不能为纯数字。";

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** The next activity started, checked to be of the class expected. */
	static Intent started(Class<?> expected) {
		Intent next = shadowOf(app()).getNextStartedActivity();
		// Consumes one entry of the started-activity queue, so successive calls check the starts
		// in order.
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return next;
	}

	static void clearStarted() {
		// Empties the queue of started activities, so a later started sees only starts made after
		// this call.
		while (shadowOf(app()).getNextStartedActivity() != null) {
		}
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup runs the activity through create, start and resume, so its views can be found at
		// once.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static void awaitToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
		// Resetting lets a later awaitToast for the same text wait for a new toast instead of
		// matching this one.
		ShadowToast.reset();
	}

	/** Runs action and checks that it toasts text at once, before any reply. */
	static void refused(Runnable action, String text) {
		// Clearing first means a stale toast cannot satisfy the check.
		ShadowToast.reset();
		action.run();
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	static LoginActivity login(Intent intent, String phone, String password) {
		LoginActivity a = open(LoginActivity.class, intent);
		type(a, R.id.et_phone, phone);
		type(a, R.id.et_pwd, password);
		// Cleared before the click, so toasts from earlier steps do not count for this login.
		ShadowToast.reset();
		a.findViewById(R.id.btn_login).performClick();
		return a;
	}

	@Test
	public void registerFromLoginScreen() {
		String inviter = registerNew();
		// The new account's uid serves as the invite code, and its phone, inviter, is what the
		// second account must later show as its recommender.
		String inviteCode = UserPreferenceStore.getUid(app());
		UserPreferenceStore.clearLoginData(app());
		clearStarted();
		LoginActivity login = open(LoginActivity.class, null);
		// next_btn on the login screen starts RegisterActivity, which started then picks up.
		login.findViewById(R.id.next_btn).performClick();
		RegisterActivity a = open(RegisterActivity.class, started(RegisterActivity.class));
		String phone = newPhone();
		type(a, R.id.et_phone, phone);
		a.onGetVerifyCode(null);
		awaitToast("手机验证码已发送");
		String code = server.lastCode(phone);
		// One second of main-looper time moves the send button to the countdown text ending in 59.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("重新发送(59)", text(a, R.id.btn_send_code));
		// a new code within the countdown: reply 9 opens the captcha dialog
		a.onGetVerifyCode(null);
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Dismissing the captcha dialog with its left button closes it, and the unchanged code
		// shows that no new SMS was sent.
		dialog.findViewById(R.id.left).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(code, server.lastCode(phone));

		((CheckBox) a.findViewById(R.id.cb_protocol)).setChecked(true);
		type(a, R.id.et_invite_code, inviteCode);
		type(a, R.id.et_check_code, code);
		// Each refused attempt below checks a different rule: 5 characters, all digits, then two
		// passwords that differ.
		type(a, R.id.et_password, "abc12");
		type(a, R.id.et_confirm_password, "abc12");
		refused(() -> a.onNextClick(null), BAD_PWD);
		type(a, R.id.et_password, "123456789");
		type(a, R.id.et_confirm_password, "123456789");
		refused(() -> a.onNextClick(null), BAD_PWD);
		type(a, R.id.et_password, "secret123");
		type(a, R.id.et_confirm_password, "secret124");
		refused(() -> a.onNextClick(null), "两次输入的密码不一致，请重新输入！");
		type(a, R.id.et_confirm_password, "secret123");
		// Picks a code that is sure to be wrong: 111111 if the real code is 000000, otherwise
		// 000000.
		type(a, R.id.et_check_code, code.equals("000000") ? "111111" : "000000");
		a.onNextClick(null);
		awaitToast("验证码错误");
		assertFalse(UserPreferenceStore.isLoggedIn(app()));

		type(a, R.id.et_check_code, code);
		a.onNextClick(null);
		// Registration with the right code logs the user in and finishes the register screen.
		waitFor(() -> UserPreferenceStore.isLoggedIn(app()));
		assertEquals(phone, UserPreferenceStore.getPhone(app()));
		assertTrue(a.isFinishing());
		// the main screen opens and shows the inviter that the invite code named
		open(HomeFragmentActivity.class, started(HomeFragmentActivity.class));
		waitFor(() -> inviter.equals(UserPreferenceStore.getRecommendFriendPhone(app())));
	}

	@Test
	public void loginChecksStoresAndRemembers() {
		String phone = registerNew();
		String nickname = UserPreferenceStore.getNickname(app());
		UserPreferenceStore.clearLoginData(app());
		LoginActivity a = open(LoginActivity.class, null);
		// These refusals cover an empty phone, a 7-digit phone, an 11-digit number starting 120
		// and a 5-character password, each rejected before any request.
		refused(() -> a.findViewById(R.id.btn_login).performClick(), "请输入手机号码");
		type(a, R.id.et_phone, "1861234");
		refused(() -> a.findViewById(R.id.btn_login).performClick(), a.getString(R.string.phone_invalid_tip));
		type(a, R.id.et_phone, "12012345678");
		refused(() -> a.findViewById(R.id.btn_login).performClick(), a.getString(R.string.phone_spoofed_tip));
		type(a, R.id.et_phone, phone);
		type(a, R.id.et_pwd, "abc12");
		refused(() -> a.findViewById(R.id.btn_login).performClick(), BAD_PWD);

		login(null, phone, "wrong123");
		// Unlike the refusals above, this message comes only after the request, hence awaitToast.
		awaitToast("密码错误");
		assertFalse(UserPreferenceStore.isLoggedIn(app()));

		// a caller that asked for a result gets the account back
		clearStarted();
		// req_code marks a caller waiting for a result. After login the screen returns RESULT_OK
		// with mobile and user_name, and still starts the home screen.
		LoginActivity b = login(new Intent(app(), LoginActivity.class).putExtra("req_code", 0), phone, "secret123");
		waitFor(() -> UserPreferenceStore.isLoggedIn(app()));
		assertEquals(phone, UserPreferenceStore.getPhone(app()));
		assertEquals(nickname, UserPreferenceStore.getNickname(app()));
		assertFalse(UserPreferenceStore.getUid(app()).isEmpty());
		assertFalse(UserPreferenceStore.getHeader(app()).isEmpty());
		assertEquals("联通", UserPreferenceStore.getOperators(app()));
		assertEquals(Activity.RESULT_OK, shadowOf(b).getResultCode());
		assertEquals(phone, shadowOf(b).getResultIntent().getStringExtra("mobile"));
		assertEquals(nickname, shadowOf(b).getResultIntent().getStringExtra("user_name"));
		started(HomeFragmentActivity.class);

		// remember on: the next open fills the last account and its password
		LoginActivity c = open(LoginActivity.class, null);
		assertEquals(phone, text(c, R.id.et_phone));
		assertEquals("secret123", text(c, R.id.et_pwd));
		// remember off: a login stores no account
		((CheckBox) c.findViewById(R.id.cb_remember)).setChecked(false);
		// Login data is cleared while c keeps the filled phone and password, so the click below
		// logs in again with remember off.
		UserPreferenceStore.clearLoginData(app());
		c.findViewById(R.id.btn_login).performClick();
		waitFor(() -> UserPreferenceStore.isLoggedIn(app()));
		LoginActivity d = open(LoginActivity.class, null);
		// The unchecked state of the remember box is itself kept across opens.
		assertFalse(((CheckBox) d.findViewById(R.id.cb_remember)).isChecked());
		((CheckBox) d.findViewById(R.id.cb_remember)).setChecked(true);
		d = open(LoginActivity.class, null);
		// Empty fields show that the login made with remember off stored no account to fill in.
		assertEquals("", text(d, R.id.et_phone));
		assertEquals("", text(d, R.id.et_pwd));

		// index 2 opens the sign-in screen
		UserPreferenceStore.clearLoginData(app());
		clearStarted();
		// With index 2, the screen starts SignActivity after login and finishes.
		LoginActivity e = login(new Intent(app(), LoginActivity.class).putExtra("index", 2), phone, "secret123");
		waitFor(() -> UserPreferenceStore.isLoggedIn(app()));
		started(SignActivity.class);
		assertTrue(e.isFinishing());
	}

	@Test
	public void logoutAsksForLoginAgain() {
		registerNew();
		HomeFragmentActivity home = open(HomeFragmentActivity.class, null);
		home.findViewById(R.id.tab_layout_home_profile).performClick();
		// Idling lets the switch to the profile tab complete before edit_profile is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		clearStarted();
		home.findViewById(R.id.edit_profile).performClick();
		SettingActivity setting = open(SettingActivity.class, started(SettingActivity.class));
		// Logout finishes the settings screen and clears the stored phone.
		setting.onLogoutClick(null);
		assertTrue(setting.isFinishing());
		assertFalse(UserPreferenceStore.isLoggedIn(app()));
		assertEquals("", UserPreferenceStore.getPhone(app()));
		home.findViewById(R.id.edit_profile).performClick();
		// Once logged out, the same button asks for login instead, with req_code 0 so the account
		// comes back as a result.
		assertEquals(0, started(LoginActivity.class).getIntExtra("req_code", -1));
	}

	@Test
	public void forgotPasswordResetsIt() {
		String phone = registerNew();
		UserPreferenceStore.clearLoginData(app());
		clearStarted();
		LoginActivity login = open(LoginActivity.class, null);
		// ll_open_list starts the forgot-password screen.
		login.findViewById(R.id.ll_open_list).performClick();
		ForgotPswAcitivity a = open(ForgotPswAcitivity.class, started(ForgotPswAcitivity.class));
		type(a, R.id.reg_phone_number, phone);
		a.onGetVerifyCode(null);
		// The sent-code toast names the phone through the reg_sms_code_hint format.
		awaitToast(a.getString(R.string.reg_sms_code_hint, phone));
		type(a, R.id.forgot_psw_verify_code, server.lastCode(phone));
		type(a, R.id.forgot_psw_new, "newpass1");
		type(a, R.id.forgot_psw_confirm, "newpass1");
		a.onNextClick(null);
		awaitToast("修改成功");
		// After the reset, the login screen is started with reset_psw set to true.
		assertTrue(started(LoginActivity.class).getBooleanExtra("reset_psw", false));

		// The old password now fails and the new one logs in.
		login(null, phone, "secret123");
		awaitToast("密码错误");
		login(null, phone, "newpass1");
		waitFor(() -> UserPreferenceStore.isLoggedIn(app()));
	}

	@Test
	public void changeLoginPasswordUpdatesTheSavedOne() {
		String phone = registerNew();
		UserPreferenceStore.clearLoginData(app());
		login(null, phone, "secret123");
		waitFor(() -> UserPreferenceStore.isLoggedIn(app()));
		clearStarted();
		PwdManagerActivity manager = open(PwdManagerActivity.class, null);
		manager.findViewById(R.id.pmview_1).performClick();
		PswModifyActivity a = open(PswModifyActivity.class, started(PswModifyActivity.class));
		type(a, R.id.oldone, "secret123");
		// The refusals below cover a new password equal to the old one, then an all-digit new one;
		// neither reaches the server.
		type(a, R.id.newone, "secret123");
		type(a, R.id.newtwo, "secret123");
		refused(() -> a.onNextClick(null), "请输入与原密码不同的新密码");
		type(a, R.id.newone, "654321");
		type(a, R.id.newtwo, "654321");
		refused(() -> a.onNextClick(null), BAD_PWD);
		// A wrong old password is rejected by the reply, so its toast is awaited.
		type(a, R.id.oldone, "wrong123");
		type(a, R.id.newone, "changed1");
		type(a, R.id.newtwo, "changed1");
		a.onNextClick(null);
		awaitToast("原密码错误");
		type(a, R.id.oldone, "secret123");
		a.onNextClick(null);
		awaitToast("密码修改成功");
		assertTrue(a.isFinishing());
		// A fresh login screen shows changed1, so the remembered password followed the change.
		assertEquals("changed1", text(open(LoginActivity.class, null), R.id.et_pwd));
		UserPreferenceStore.clearLoginData(app());
		login(null, phone, "changed1");
		waitFor(() -> UserPreferenceStore.isLoggedIn(app()));
	}

	@Test
	public void weiboSignInThenBindPhone() {
		HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
		home.findViewById(R.id.img_left).performClick();
		// The for-result intent is kept so the result below is delivered against the same request.
		Intent asked = shadowOf(home).getNextStartedActivityForResult().intent;
		LoginActivity login = open(LoginActivity.class, asked);
		login.onWeiboLoginClick(null);
		// Weibo sign-in ends with RESULT_OK set on the login screen.
		waitFor(() -> shadowOf(login).getResultCode() == Activity.RESULT_OK);
		String uid = UserPreferenceStore.getUid(app());
		String phone = newPhone();
		clearStarted();
		// the account has no phone: the tab that asked shows the login prompt, then the bind prompt
		shadowOf(home).receiveResult(asked, Activity.RESULT_OK, shadowOf(login).getResultIntent());
		// Clicking right on the first prompt is what brings up the bind prompt, fetched again as
		// the latest dialog.
		ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
		Dialog prompt = ShadowDialog.getLatestDialog();
		((EditText) prompt.findViewById(R.id.account_editor)).setText("11111111111");
		// 11111111111 is refused with the inputphone message before any screen opens.
		refused(() -> prompt.findViewById(R.id.right).performClick(), home.getString(R.string.inputphone));
		((EditText) prompt.findViewById(R.id.account_editor)).setText(phone);
		prompt.findViewById(R.id.right).performClick();
		RegisterActivity a = open(RegisterActivity.class, started(RegisterActivity.class));
		a.onGetVerifyCode(null);
		// The test waits for the server to hold a bind code before typing it.
		waitFor(() -> server.lastCode(phone) != null);
		waitFor(() -> text(a, R.id.tv_message).contains(phone));
		type(a, R.id.et_check_code, server.lastCode(phone));
		a.onNextClick(null);
		// Binding finishes the register screen and starts RegisterSuccessActivity with the bind
		// title.
		waitFor(a::isFinishing);
		RegisterSuccessActivity success = open(RegisterSuccessActivity.class, started(RegisterSuccessActivity.class));
		assertEquals(a.getString(R.string.bind_phone_success_title), text(success, R.id.tv_message));
		success.onNextClick(null);
		// the same Weibo account, signed in again, has the phone
		UserPreferenceStore.clearLoginData(app());
		// The next queued start is a login screen; signing in with Weibo there must bring back the
		// bound phone and the same uid.
		open(LoginActivity.class, started(LoginActivity.class)).onWeiboLoginClick(null);
		waitFor(() -> UserPreferenceStore.isLoggedIn(app()));
		assertEquals(phone, UserPreferenceStore.getPhone(app()));
		assertEquals(uid, UserPreferenceStore.getUid(app()));
	}

	@Test
	public void voiceVerificationAfterWrongPasswords() {
		String phone = registerNew();
		UserPreferenceStore.clearLoginData(app());
		// Two wrong passwords only show a toast; the third is expected to start VoiceAuthActivity.
		login(null, phone, "wrong123");
		awaitToast("密码错误");
		login(null, phone, "wrong123");
		awaitToast("密码错误");
		clearStarted();
		login(null, phone, "wrong123");
		// peek waits without consuming the start, so started below still takes the same intent.
		waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
		Intent next = started(VoiceAuthActivity.class);
		assertEquals(phone, next.getStringExtra("number"));
		VoiceAuthActivity a = open(VoiceAuthActivity.class, next);
		a.findViewById(R.id.send_code_button).performClick();
		awaitToast("语音验证已请求，请稍等");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// One second in, the button reads 29 and stays disabled; after 30 more seconds it reads
		// 重新发送 again and can be clicked.
		assertEquals("29秒后重新发送", text(a, R.id.send_code_button));
		assertFalse(a.findViewById(R.id.send_code_button).isEnabled());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertEquals("重新发送", text(a, R.id.send_code_button));
		a.findViewById(R.id.send_code_button).performClick();
		awaitToast("语音验证已请求，请稍等");
		String code = server.lastCode(phone);
		// Uses the same wrong-code choice as in registration: 111111 only when the real code is
		// 000000.
		type(a, R.id.voice_code_edit_text, code.equals("000000") ? "111111" : "000000");
		a.findViewById(R.id.confirm_button).performClick();
		awaitToast("验证码错误");
		assertFalse(UserPreferenceStore.isLoggedIn(app()));
		type(a, R.id.voice_code_edit_text, code);
		a.findViewById(R.id.confirm_button).performClick();
		waitFor(() -> UserPreferenceStore.isLoggedIn(app()));
		assertTrue(a.isFinishing());
		assertEquals(phone, UserPreferenceStore.getPhone(app()));
	}

	@Test
	public void serverBusyShowsItsTextAndGoesHome() {
		String phone = registerNew();
		UserPreferenceStore.clearLoginData(app());
		clearStarted();
		// The finally block turns busy mode off even if the wait fails.
		server.setBusy(true);
		try {
			login(null, phone, "secret123");
			waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
		} finally {
			server.setBusy(false);
		}
		ServerBusyActivity a = open(ServerBusyActivity.class, started(ServerBusyActivity.class));
		assertEquals("系统繁忙，请稍后再试", text(a, R.id.tv_message));
		// Pressing back on the busy screen starts the home screen.
		a.onBackPressed();
		started(HomeFragmentActivity.class);
	}

	@Test
	public void aRequestMadeWithAnEmptyTokenIsSentWithTheStoredTokenUnderItsSign() {
		registerNew();
		// An empty token is passed in, and the query of the built URL is read back into a map.
		Uri sent = Uri.parse(new BindPhoneRequest("", newPhone()).createRequest(app(), ApiUrls.bindRecommandUrl, null).getUrl());
		Map<String, Object> params = new HashMap<String, Object>();
		for (String name : sent.getQueryParameterNames()) {
			params.put(name, sent.getQueryParameter(name));
		}
		// The sent token is the stored auth token, not the empty one given.
		assertEquals(UserPreferenceStore.getAuthToken(app()), params.get("token"));
		// signParams over every query parameter read back, sign included, must equal the sent
		// sign.
		assertEquals(ResponseUtil.signParams(params), params.get("sign"));
	}
}
