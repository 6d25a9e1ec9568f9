/*
 * Robolectric tests of the mine tab and the screens it opens: the settings list, the pay-password
 * manager, the free-payment limit, paying by phone bill, and the profile editor. mineTab registers
 * a new account, shows the profile tab and drains started activities; settings opens
 * SettingActivity from there, and the tests tap its rows by position (0 push switch, 1
 * free-payment limit, 2 password manager, 3 version check, 4 about). Most steps wait on a toast, a
 * finishing screen or a dismissed dialog; dialogView and popup read the newest dialog and popup
 * window, so each is called only after the step that shows it.
 */
package com.pribetro.wo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.pribetro.wo.activity.HomeFragmentActivity;
import com.pribetro.wo.activity.MyInfoActivity;
import com.pribetro.wo.activity.login.GuideActivity;
import com.pribetro.wo.activity.setting.*;
import com.pribetro.wo.manager.FreeBalanceCallback;
import com.pribetro.wo.manager.FreeBalanceChecker;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.service.GetMessageService;
import com.pribetro.wo.wxapi.BuyPayActivity;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.GregorianCalendar;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTestCase {

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The main screen's mine tab, logged in as a new account. */
	static HomeFragmentActivity mineTab() {
		registerNew();
		HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
		home.findViewById(R.id.tab_layout_home_profile).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Drains the started-activity queue, so follow and getNextStartedActivity see only later
		// starts.
		while (shadowOf(app()).getNextStartedActivity() != null) {
		}
		return home;
	}

	/** The settings screen, opened from the mine tab. */
	static SettingActivity settings() {
		mineTab().findViewById(R.id.edit_profile).performClick();
		return follow(SettingActivity.class);
	}

	static ListView rows(SettingActivity setting) {
		return (ListView) setting.findViewById(R.id.listView4);
	}

	static void clickRow(ListView list, int position) {
		// Passes the row's view, its position and, as id, the position again, like a real tap on
		// that row.
		list.performItemClick(list.getChildAt(position), position, position);
	}

	/** Sets a first pay password through the password manager. */
	static void setPayPassword(SettingActivity setting, String pwd) {
		clickRow(rows(setting), 2);
		PwdManagerActivity manager = follow(PwdManagerActivity.class);
		// Before any pay password exists the change entry is hidden, and pmview_2 leads to the set
		// screen.
		assertEquals(View.GONE, manager.findViewById(R.id.pmview_3).getVisibility());
		manager.findViewById(R.id.pmview_2).performClick();
		PayPwdSetActivity set = follow(PayPwdSetActivity.class);
		type(set, R.id.forgot_psw_new, pwd);
		type(set, R.id.forgot_psw_confirm, pwd);
		set.findViewById(R.id.btn_next_step).performClick();
		waitFor(() -> set.isFinishing());
	}

	/** The screen once its loading dialog has gone, its reply in. */
	static <T extends Activity> T loaded(T screen) {
		// Expects a loading dialog to have been shown, and returns once the newest dialog is no
		// longer showing.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		return screen;
	}

	static View dialogView() {
		// Re-read on each call, so it follows whichever dialog the previous click put up.
		return ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
	}

	@Test
	public void settingsScreen() {
		SettingActivity setting = settings();
		ListView list = rows(setting);
		ImageView pushSwitch = (ImageView) list.getChildAt(0).findViewById(R.id.iv_check);
		// The push switch keeps its state in the view tag, 1 on and 0 off; a tap turns it off,
		// stores 0 and starts GetMessageService.
		assertEquals(1, pushSwitch.getTag());
		clickRow(list, 0);
		waitFor(() -> Integer.valueOf(0).equals(pushSwitch.getTag()));
		assertEquals(0, UserPreferenceStore.getNotification(setting));
		assertEquals(GetMessageService.class.getName(),
				shadowOf(app()).getNextStartedService().getComponent().getClassName());

		clickRow(list, 3);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// The first check reports the installed version as already current.
		assertEquals("已是最新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// an older installed version is offered the download
		shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = "0.9";
		// reset clears the last alert, so the wait below sees only the new one.
		ShadowAlertDialog.reset();
		clickRow(list, 3);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		// Accepting the offer starts a VIEW intent at the download address.
		update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent download = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://www.download.example/app/download", download.getDataString());

		clickRow(list, 4);
		AboutActivity about = follow(AboutActivity.class);
		// The about screen shows the version name set above, prefixed with V.
		assertEquals("V0.9", text(about, R.id.about_version));
		about.findViewById(R.id.ll_official_website).performClick();
		assertEquals("http://www.vendor.example/wap/info", shadowOf(app()).getNextStartedActivity().getStringExtra("url"));
		about.findViewById(R.id.about_read).performClick();
		// The guide is started with from_about set to true.
		assertTrue(follow(GuideActivity.class).getIntent().getBooleanExtra("from_about", false));
	}

	@Test
	public void payPasswords() {
		SettingActivity setting = settings();
		setPayPassword(setting, "123456");
		// Setting a pay password also sets the quick-pay flag.
		assertTrue(UserPreferenceStore.isPayPwdSet(app()));
		assertTrue(UserPreferenceStore.isQuickPassSet(app()));
		clickRow(rows(setting), 2);
		PwdManagerActivity manager = follow(PwdManagerActivity.class);
		// Once a password is set, the set entry is hidden.
		assertEquals(View.GONE, manager.findViewById(R.id.pmview_2).getVisibility());

		// change: six digits, different from the old one, the old one right
		manager.findViewById(R.id.pmview_3).performClick();
		PswModifyActivity change = follow(PswModifyActivity.class);
		type(change, R.id.oldone, "123456");
		type(change, R.id.newone, "12345");
		type(change, R.id.newtwo, "12345");
		change.onNextClick(null);
		assertEquals("请输入6位数字密码", toast());
		type(change, R.id.newone, "123456");
		type(change, R.id.newtwo, "123456");
		change.onNextClick(null);
		// Six digits equal to the old password are refused; 654321 passes and finishes the screen.
		assertEquals("请输入与原密码不同的新密码", toast());
		type(change, R.id.newone, "654321");
		type(change, R.id.newtwo, "654321");
		change.onNextClick(null);
		waitFor(() -> change.isFinishing());

		// forgot: the SMS code to the account's phone, then the new one
		manager.findViewById(R.id.pmview_4).performClick();
		PayPwdSetActivity forgot = follow(PayPwdSetActivity.class);
		String phone = UserPreferenceStore.getPhone(app());
		assertEquals(phone, text(forgot, R.id.reg_phone_number));
		forgot.findViewById(R.id.forgot_psw_get_code).performClick();
		waitFor(() -> "验证码已发送".equals(toast()));
		// The code is read back from the test server's record for that phone.
		type(forgot, R.id.forgot_psw_verify_code, server.lastCode(phone));
		type(forgot, R.id.forgot_psw_new, "777777");
		type(forgot, R.id.forgot_psw_confirm, "777777");
		forgot.findViewById(R.id.btn_next_step).performClick();
		waitFor(() -> forgot.isFinishing());
		assertEquals("支付密码修改成功", toast());
	}

	@Test
	public void freePaymentLimit() {
		SettingActivity setting = settings();
		setPayPassword(setting, "123456");
		clickRow(rows(setting), 1);
		// Row 1 opens the limit screen, and loaded waits for its first reply.
		SetBalanceActivity limit = loaded(follow(SetBalanceActivity.class));
		limit.findViewById(R.id.imgview_salelimit_switch).performClick();
		// every amount shows, and a tap on another row's view chooses it: only its hint shows
		ListView amounts = (ListView) limit.findViewById(R.id.listView4);
		shadowOf(Looper.getMainLooper()).idle();
		// More than two amount rows must be laid out, each of them visible.
		assertTrue(amounts.getChildCount() > 2);
		for (int i = 0; i < amounts.getChildCount(); i++) {
			assertEquals(View.VISIBLE, amounts.getChildAt(i).getVisibility());
		}
		amounts.performItemClick(amounts.getChildAt(1), 1, 1);
		// Idling lets the list redraw before the containers are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, amounts.getChildAt(1).findViewById(R.id.container).getVisibility());
		assertEquals(View.GONE, amounts.getChildAt(0).findViewById(R.id.container).getVisibility());
		limit.onBackPressed();
		// Back with a change asks whether to save; button4 is the yes of this dialog and of the
		// password dialog that follows.
		assertEquals("是否保存？", text(dialogView(), R.id.textView38));
		dialogView().findViewById(R.id.button4).performClick();
		// saving asks for the pay password first
		((EditText) dialogView().findViewById(R.id.paypswedit)).setText("123456");
		dialogView().findViewById(R.id.button4).performClick();
		waitFor(() -> limit.isFinishing());
		// After saving, the stored limit is 50.
		assertEquals(50, UserPreferenceStore.getFreeBalance(app()));

		// The stored limit is cleared before the screen is reopened, and the screen must still
		// report free payment as on.
		UserPreferenceStore.setFreeBalance(app(), 0);
		SetBalanceActivity again = Robolectric.buildActivity(SetBalanceActivity.class).setup().get();
		waitFor(() -> "小额免密支付已开启".equals(text(again, R.id.textView10)));
		// the payment screens now pay up to the limit without the password
		StringBuilder asks = new StringBuilder();
		FreeBalanceCallback check = new FreeBalanceCallback() {
			public void onSufficient() {
				asks.append("free ");
			}

			public void onInsufficient() {
				asks.append("password ");
			}
		};
		// checkFreeBalance calls onSufficient for 50 and onInsufficient for 51, so 50 is an
		// inclusive ceiling; the first wait keeps the two answers in order.
		FreeBalanceChecker.checkFreeBalance(again, 50, check);
		waitFor(() -> asks.length() > 0);
		FreeBalanceChecker.checkFreeBalance(again, 51, check);
		waitFor(() -> asks.toString().equals("free password "));
	}

	@Test
	public void limitNeedsTheRightPayPassword() {
		SettingActivity setting = settings();
		clickRow(rows(setting), 1);
		SetBalanceActivity limit = loaded(follow(SetBalanceActivity.class));
		limit.findViewById(R.id.imgview_salelimit_switch).performClick();
		limit.onBackPressed();
		dialogView().findViewById(R.id.button4).performClick();
		// no pay password yet: the prompt to set one
		dialogView().findViewById(R.id.button4).performClick();
		// The prompt's yes opens the set-password screen.
		PayPwdSetActivity set = follow(PayPwdSetActivity.class);
		type(set, R.id.forgot_psw_new, "123456");
		type(set, R.id.forgot_psw_confirm, "123456");
		set.findViewById(R.id.btn_next_step).performClick();
		waitFor(() -> set.isFinishing());
		// Now that a password is set, the same back and yes lead to the password field.
		limit.onBackPressed();
		dialogView().findViewById(R.id.button4).performClick();
		((EditText) dialogView().findViewById(R.id.paypswedit)).setText("12345");
		dialogView().findViewById(R.id.button4).performClick();
		// Five digits give the six-digit toast, and the password dialog stays for the next entry.
		assertEquals("请输入6位数字密码", toast());
		// After the first wrong answer, retry (button5) reopens the password field; after the
		// second, forgot (button4) opens the reset screen.
		for (int retry = 0; retry < 2; retry++) {
			((EditText) dialogView().findViewById(R.id.paypswedit)).setText("654321");
			dialogView().findViewById(R.id.button4).performClick();
			// a wrong password: its dialog offers retry (the password again) or forgot
			waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.paypswedit) == null
					&& ShadowDialog.getLatestDialog().findViewById(R.id.button5) != null);
			dialogView().findViewById(retry == 0 ? R.id.button5 : R.id.button4).performClick();
		}
		// The reset screen is started with isNewSet false; the default of true makes a missing
		// extra fail.
		assertFalse(follow(PayPwdSetActivity.class).getIntent().getBooleanExtra("isNewSet", true));
		assertFalse(limit.isFinishing());
		// The limit is not saved and stays 0.
		assertEquals(0, UserPreferenceStore.getFreeBalance(app()));
	}

	@Test
	public void payByPhone() {
		String phone = registerNew();
		// Opening the buy screen with 100 flow for 10.0 leads to an order on the test server for
		// this phone, which the wait below picks up.
		Robolectric.buildActivity(BuyPayActivity.class,
				new Intent(app(), BuyPayActivity.class).putExtra("FLOW_COUNT", 100).putExtra("MONEY_COUNT", 10.0)).setup();
		waitFor(() -> server.lastOrder(phone) != null);
		String order = server.lastOrder(phone);
		PayByPhoneActivity pay = Robolectric.buildActivity(PayByPhoneActivity.class,
				new Intent(app(), PayByPhoneActivity.class).putExtra("ORDER_NUMBER", order)).setup().get();
		pay.findViewById(R.id.forgot_psw_get_code).performClick();
		// The code button stops being clickable once the code is sent; one second later it shows a
		// countdown at 59.
		waitFor(() -> !pay.findViewById(R.id.forgot_psw_get_code).isClickable());
		assertTrue(server.outbox(phone).toString().contains("话费支付"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("重新发送(59)", text(pay, R.id.forgot_psw_get_code));
		type(pay, R.id.forgot_psw_verify_code, server.lastCode(phone));
		pay.findViewById(R.id.btn_next_step).performClick();
		// a billing service: the replacement answers unpaid, and the screen stays
		waitFor(() -> "话费支付未完成，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(pay.isFinishing());
		assertTrue("still unpaid", server.orderPaid(order));
	}

	static View popup() {
		return shadowOf(app()).getLatestPopupWindow().getContentView();
	}

	static WheelView wheel(int id) {
		return (WheelView) popup().findViewById(id);
	}

	static MyInfoActivity profileScreen(HomeFragmentActivity home) {
		home.findViewById(R.id.login_ll).performClick();
		MyInfoActivity info = follow(MyInfoActivity.class);
		// Waits for the nickname, the sign that the profile has loaded.
		waitFor(() -> text(info, R.id.myinfo_edittext_nickname).length() > 0);
		return info;
	}

	@Test
	public void profile() throws Exception {
		HomeFragmentActivity home = mineTab();
		MyInfoActivity info = profileScreen(home);
		String nickname = text(info, R.id.myinfo_edittext_nickname);
		((EditText) info.findViewById(R.id.myinfo_edittext_nickname)).append("\ud83d\ude00");
		// The appended emoji is dropped and the nickname is unchanged.
		assertEquals(nickname, text(info, R.id.myinfo_edittext_nickname));
		type(info, R.id.myinfo_edittext_nickname, "小明");
		info.findViewById(R.id.myinfo_sex).performClick();
		popup().findViewById(R.id.pop_gender_button_female).performClick();
		info.findViewById(R.id.myinfo_birthday).performClick();
		// Year item 40 is ten years before the current year, item 0 being fifty years back; month
		// item 2 and day item 4 give 03-05.
		wheel(R.id.pop_year).setCurrentItem(40);
		wheel(R.id.pop_month).setCurrentItem(2);
		wheel(R.id.pop_day).setCurrentItem(4);
		popup().findViewById(R.id.pop_btn_confirm).performClick();
		info.findViewById(R.id.myinfo_city).performClick();
		wheel(R.id.pop_region_province).setCurrentItem(1);
		wheel(R.id.pop_region_city).setCurrentItem(1);
		popup().findViewById(R.id.pop_region_button_confirm).performClick();
		info.findViewById(R.id.myinfo_profession).performClick();
		wheel(R.id.pop_career_major).setCurrentItem(3);
		wheel(R.id.pop_career_sub).setCurrentItem(1);
		popup().findViewById(R.id.pop_career_button_confirm).performClick();
		type(info, R.id.myinfo_qq, "12345");
		type(info, R.id.myinfo_email, "a@b.cn");
		String birthday = (new GregorianCalendar().get(GregorianCalendar.YEAR) - 10) + "-03-05";
		info.onBackPressed();
		// Back with edits asks; ok saves and finishes the screen.
		dialogView().findViewById(R.id.dialog_btn_ok).performClick();
		waitFor(() -> info.isFinishing());
		assertEquals("小明", UserPreferenceStore.getNickname(app()));

		MyInfoActivity again = profileScreen(home);
		String saved = "";
		for (int id : new int[] { R.id.myinfo_sex, R.id.myinfo_birthday, R.id.myinfo_city, R.id.myinfo_profession,
				R.id.myinfo_qq, R.id.myinfo_email }) {
			saved += text(again, id) + "|";
		}
		// The saved fields read back in this order, each followed by |.
		assertEquals("女|" + birthday + "|天津 河东区|通信/IT 互联网|12345|a@b.cn|", saved);

		// the avatar: picked, cropped, uploaded, then shown on the mine tab
		again.findViewById(R.id.avatar_img).performClick();
		popup().findViewById(R.id.btn_pick_photo).performClick();
		// The pick intent is answered with an image uri, which starts the crop request with code
		// 301.
		ShadowActivity.IntentForResult pick = shadowOf(again).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		shadowOf(again).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		ShadowActivity.IntentForResult crop = shadowOf(again).getNextStartedActivityForResult();
		assertEquals(301, crop.requestCode);
		Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// A 30 × 20 red PNG is written to the path the crop was given for its output, so the
		// upload has a real image to send.
		try (FileOutputStream file = new FileOutputStream(out.getPath())) {
			Bitmap red = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
			red.eraseColor(Color.RED);
			red.compress(Bitmap.CompressFormat.PNG, 100, file);
		}
		shadowOf(again).receiveResult(crop.intent, Activity.RESULT_OK, null);
		waitFor(() -> "头像上传成功".equals(toast()));
		// The stored header becomes a server path under /upload/avatar/.
		assertTrue(UserPreferenceStore.getHeader(app()).startsWith("/upload/avatar/"));
		home.findViewById(R.id.tab_layout_home_home).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		home.findViewById(R.id.tab_layout_home_profile).performClick();
		// After switching tabs away and back, the test waits until the avatar shows the red bitmap
		// at pixel (5, 5).
		ImageView head = (ImageView) home.findViewById(R.id.head_icon_iv);
		waitFor(() -> head.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) head.getDrawable()).getBitmap().getPixel(5, 5) == Color.RED);
	}

	@Test
	public void profileRules() {
		MyInfoActivity info = profileScreen(mineTab());
		// nothing changed: back leaves at once
		info.onBackPressed();
		assertTrue(info.isFinishing());
		info = profileScreen(mineTab());
		// the day wheel follows the month and year
		info.findViewById(R.id.myinfo_birthday).performClick();
		int year = new GregorianCalendar().get(GregorianCalendar.YEAR);
		// Year item i is year − 50 + i; the search starts at item 2 and stops at the first leap
		// year from there.
		int leap = year - 50 + 2;
		while (!new GregorianCalendar().isLeapYear(leap)) {
			leap++;
		}
		wheel(R.id.pop_year).setCurrentItem(leap - year + 50);
		wheel(R.id.pop_month).setCurrentItem(0);
		// Day item 30 is 31 January; April has 30 days, so the day clamps to item 29; a leap
		// February clamps it to item 28, the 29th, and the next, common year to item 27, the 28th.
		wheel(R.id.pop_day).setCurrentItem(30);
		wheel(R.id.pop_month).setCurrentItem(3);
		assertEquals(29, wheel(R.id.pop_day).getCurrentItem());
		wheel(R.id.pop_month).setCurrentItem(1);
		assertEquals(28, wheel(R.id.pop_day).getCurrentItem());
		wheel(R.id.pop_year).setCurrentItem(leap - year + 51);
		assertEquals(27, wheel(R.id.pop_day).getCurrentItem());
		// a birthday after today is refused
		wheel(R.id.pop_year).setCurrentItem(51);
		popup().findViewById(R.id.pop_btn_confirm).performClick();
		assertEquals("请选择正确的日期", toast());
		assertEquals("", text(info, R.id.myinfo_birthday));
		// an edit asks before leaving; no leaves unsaved
		type(info, R.id.myinfo_email, "not-mail");
		// An invalid email is refused on save, and the screen stays open.
		info.findViewById(R.id.save_btn).performClick();
		assertEquals("邮箱格式不正确", toast());
		info.findViewById(R.id.back_btn).performClick();
		assertFalse(info.isFinishing());
		dialogView().findViewById(R.id.dialog_btn_cancel).performClick();
		assertTrue(info.isFinishing());
	}
}
