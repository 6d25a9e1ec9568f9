/*
 * Tests the app's launch and its main screen: the welcome and guide screens on first run, and the
 * splash with its link on later runs. Also covers the figures shown logged in and logged out,
 * actions that require a login, links routed through handleUrl and the web page screen. The
 * reminder and update dialogs are tested too, along with the image loader's placeholder, download
 * and cache. idle advances the main looper's clock so that delayed steps run, and next asserts the
 * class of the very next started intent. home builds the main screen and waits for three banner
 * indicators and a stored main-page update time.
 */
package com.pribetro.wo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribetro.image.cache.CacheConsts.CacheFileType;
import com.pribetro.image.cache.FileCacheUtils;
import com.pribetro.image.cache.ImageLoader2;
import com.pribetro.wo.activity.EarnFlowActivity;
import com.pribetro.wo.activity.HomeFragmentActivity;
import com.pribetro.wo.activity.WebViewActivity;
import com.pribetro.wo.activity.WelcomeActivity;
import com.pribetro.wo.activity.login.GuideActivity;
import com.pribetro.wo.activity.login.LoginActivity;
import com.pribetro.wo.activity.redpacket.RedPaperActivity;
import com.pribetro.wo.activity.setting.PayPwdSetActivity;
import com.pribetro.wo.activity.setting.PswModifyActivity;
import com.pribetro.wo.manager.SharedPreferencesHelper;
import com.pribetro.wo.manager.SharedPreferencesHelper.Field;
import com.pribetro.wo.manager.UserPreferenceStore;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppTestCase {

	private static void idle(long ms) {
		// idleFor runs whatever is posted to the main looper up to ms ahead, so timed starts and
		// posted dialog callbacks happen; idle(0) runs only what is already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static Intent next(Activity a, Class<?> expected) {
		// Takes only the very next start and fails if it is missing or names another class.
		Intent next = shadowOf(a).getNextStartedActivity();
		assertNotNull("nothing started, expected " + expected.getSimpleName(), next);
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return next;
	}

	/** The main screen, once its banner and the main page's figures have arrived. */
	private static HomeFragmentActivity home() {
		HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
		// Ready means three banner indicator dots and a nonzero stored update time; other figures
		// may still be loading, which is why some tests wait further.
		waitFor(() -> ((ViewGroup) home.findViewById(R.id.banner_indicator)).getChildCount() == 3
				&& SharedPreferencesHelper.getLong(home, Field.KEY_MAIN_UPDATA_LASTTIME, 0L) != 0);
		return home;
	}

	@Test
	public void firstRunGoesThroughTheGuideToTheLoggedOutMainScreen() {
		Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
		// 2.5 seconds let the welcome screen's delayed start fire, and on a first run that start
		// is the guide.
		idle(2500);
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next(welcome, GuideActivity.class))
				.setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_guide);
		// The pictures are tapped while the first page is current, and none of these taps may
		// start anything.
		for (int i = 0; i < pager.getChildCount(); i++) {
			pager.getChildAt(i).findViewById(R.id.iv_guide).performClick();
		}
		assertNull("an earlier page's picture ignores a tap", shadowOf(guide).getNextStartedActivity());
		pager.setCurrentItem(pager.getAdapter().getCount() - 1);
		// After moving to the last page, idle lets the page change settle before the pictures are
		// tapped again.
		idle(500);
		for (int i = 0; i < pager.getChildCount(); i++) {
			pager.getChildAt(i).findViewById(R.id.iv_guide).performClick();
		}
		// A tap on the last page's picture starts the main screen and stores the launch version,
		// so later runs skip the guide.
		next(guide, HomeFragmentActivity.class);
		assertEquals(GuideActivity.launchVersion, SharedPreferencesHelper.getInt(guide, Field.KEY_LAUNCH_VER, 0));

		HomeFragmentActivity home = home();
		// Logged out, both figures show --.
		assertEquals("--", text(home, R.id.main_surplus_num_M));
		assertEquals("--", text(home, R.id.main_liuliangbi));
		assertEquals("加入", text(home, R.id.apply_se));
		assertEquals(View.GONE, home.findViewById(R.id.msg_num).getVisibility());
		assertEquals(8, ((AdapterView<?>) home.findViewById(R.id.menu_items)).getAdapter().getCount());
		// The first back press only warns, and the second one finishes the screen.
		home.onBackPressed();
		assertFalse(home.isFinishing());
		home.onBackPressed();
		assertTrue("back twice leaves", home.isFinishing());
	}

	@Test
	public void laterRunShowsTheSplashWithItsLinkThenTheMainScreen() {
		// Storing the current launch version marks the guide as already seen.
		SharedPreferencesHelper.putInt(app(), Field.KEY_LAUNCH_VER, GuideActivity.launchVersion);
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		idle(2500);
		// Unlike on a first run, nothing has started after 2.5 seconds.
		assertNull(shadowOf(welcome).getNextStartedActivity());
		// Waits until the splash link from the server has been stored, so the touch has a target.
		waitFor(() -> !SharedPreferencesHelper.getString(welcome, Field.SPLASH_IMAGE_LINK, "").isEmpty());
		welcome.findViewById(R.id.splash).dispatchTouchEvent(
				android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
		Intent link = shadowOf(welcome).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://portal.example/wap/start.html", link.getDataString());
		// Two more seconds, 4.5 in all, start the main screen and finish the welcome screen.
		idle(2000);
		next(welcome, HomeFragmentActivity.class);
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void loggedInMainScreenShowsTheAccountsFigures() {
		// The static field is cleared so that no main screen left over from an earlier test is
		// referenced while registering.
		HomeFragmentActivity.instance = null;
		registerNew();
		// Registering opens the main screen from the application context.
		Intent opened = shadowOf(app()).getNextStartedActivity();
		assertEquals(HomeFragmentActivity.class.getName(), opened.getComponent().getClassName());
		// A start from the application context needs FLAG_ACTIVITY_NEW_TASK, because there is no
		// calling activity task.
		assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		HomeFragmentActivity home = home();
		// home() does not wait for the coin figure, so the test polls until it ends with its unit,
		// 个.
		waitFor(() -> text(home, R.id.main_liuliangbi).endsWith("个"));
		// A new account shows 500.0M remaining and 0 coins.
		assertEquals("500.0M", text(home, R.id.main_surplus_num_M));
		assertEquals("0个", text(home, R.id.main_liuliangbi));
		assertEquals("加入", text(home, R.id.apply_se));
		// The welcome message is unread.
		assertEquals(View.VISIBLE, home.findViewById(R.id.msg_num).getVisibility());
		assertEquals("1", text(home, R.id.msg_num));
	}

	@Test
	public void actionsNeedingAnAccountOpenTheLoginAndAnExpiredLoginIsCleared() {
		HomeFragmentActivity home = home();
		home.findViewById(R.id.img_left).performClick();
		// The avatar's login start carries req_code 0.
		assertEquals(0, next(home, LoginActivity.class).getIntExtra("req_code", -1));
		home.findViewById(R.id.liuliangbi_plcae).performClick();
		next(home, LoginActivity.class);
		// 发红包 from the menu, through handleUrl.
		AdapterView<?> menu = (AdapterView<?>) home.findViewById(R.id.menu_items);
		// Position 4 is the red packet link; while logged out, handleUrl sends it to the login
		// screen.
		menu.performItemClick(menu.getChildAt(4), 4, 4);
		next(home, LoginActivity.class);

		registerNew();
		// An auth token the server refuses makes the new main screen clear the login and then open
		// the login screen.
		SharedPreferencesHelper.putString(app(), Field.KEY_AUTH_TOKEN, "expired");
		HomeFragmentActivity again = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
		waitFor(() -> !UserPreferenceStore.isLoggedIn(again));
		waitFor(() -> {
			Intent next = shadowOf(again).getNextStartedActivity();
			return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
		});
	}

	@Test
	public void menuAndBannerLinksGoThroughHandleUrl() {
		registerNew();
		HomeFragmentActivity home = home();
		// Drops the starts left over from registering, so next sees only those from the menu.
		shadowOf(home).clearNextStartedActivities();
		AdapterView<?> menu = (AdapterView<?>) home.findViewById(R.id.menu_items);
		menu.performItemClick(menu.getChildAt(1), 1, 1); // 赚流量: app://pribetro_earn
		next(home, EarnFlowActivity.class);
		menu.performItemClick(menu.getChildAt(4), 4, 4); // 发红包: app://openredpack
		next(home, RedPaperActivity.class);

		AdapterView<?> banner = (AdapterView<?>) home.findViewById(R.id.banner_view);
		// Moves two items on from the current selection to reach the third banner, which is a web
		// page.
		banner.setSelection(banner.getSelectedItemPosition() + 2); // the third: a page of the site
		banner.performItemClick(banner.getSelectedView(), banner.getSelectedItemPosition(), 0);
		Intent web = next(home, WebViewActivity.class);
		assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("/wap/activity/signin.html"));
	}

	@Test
	public void webPageLoadsRunsItsLinksPromptsAndShares() {
		String token = UserPreferenceStore.getAuthToken(app());
		Intent intent = new Intent(app(), WebViewActivity.class).putExtra("url", "http://flow.example/wap/help.html")
				.putExtra("title", "常见问题").putExtra("share", true).putExtra("share_content", "来看看");
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		WebView view = (WebView) web.findViewById(R.id.webview);
		// The page url gets the login token and apptag=android appended as query parameters.
		assertEquals("http://flow.example/wap/help.html?token=" + token + "&apptag=android",
				shadowOf(view).getLastLoadedUrl());
		assertEquals("常见问题", text(web, R.id.title));

		// prompt(): the text typed reaches the page, once OK is pressed.
		AtomicReference<String> answer = new AtomicReference<String>("none");
		// The receiver records the typed string when OK is pressed and null when the prompt is
		// cancelled; it keeps none until the dialog answers.
		JsPromptResult result = new JsPromptResult(new JsResult.ResultReceiver() {
			@Override
			public void onJsResultComplete(JsResult r) {
				answer.set(((JsPromptResult) r).getResult() ? ((JsPromptResult) r).getStringResult() : null);
			}
		});
		shadowOf(view).getWebChromeClient().onJsPrompt(view, "http://flow.example/wap/help.html", "昵称？", "", result);
		AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("none", answer.get());
		((EditText) shadowOf(prompt).getView()).setText("小明");
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// idle(0) runs the callback that the OK press posted.
		idle(0);
		assertEquals("小明", answer.get());

		// The share buttons, each to the app it names, with the page's link but not the login token.
		web.onHomeClick(null);
		// A new View given the share button's id sends onClick down that button's branch.
		View qq = new View(web);
		qq.setId(R.id.layoutQqFriend);
		web.onClick(qq);
		Intent toQq = shadowOf(web).getNextStartedActivity();
		assertEquals("com.tencent.mobileqq", toQq.getPackage());
		// The shared text joins share_content and the url with apptag, leaving out the token.
		assertEquals("来看看 http://flow.example/wap/help.html?apptag=android", toQq.getStringExtra(Intent.EXTRA_TEXT));
		web.onHomeClick(null);
		qq.setId(R.id.layoutQqSpace);
		web.onClick(qq);
		assertEquals("com.qzone", shadowOf(web).getNextStartedActivity().getPackage());

		// An app:// link in the page opens its screen and closes the page.
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "app://pribetro_earn");
		next(web, EarnFlowActivity.class);
		assertTrue(web.isFinishing());
	}

	@Test
	public void payPasswordReminderAtMostOnceInTenHours() {
		registerNew();
		HomeFragmentActivity home = home();
		// The first main screen after registering shows the pay-password reminder, because no pay
		// password is set yet.
		Dialog reminder = ShadowDialog.getLatestDialog();
		assertNotNull(reminder);
		assertTrue(((TextView) reminder.findViewById(R.id.pay_password_message)).getText().toString().contains("请设置支付密码"));
		shadowOf(home).clearNextStartedActivities();
		reminder.findViewById(R.id.action).performClick();
		assertTrue(next(home, PayPwdSetActivity.class).getBooleanExtra("isNewSet", false));
		assertFalse(reminder.isShowing());

		home();
		// A second main screen within ten hours opens no dialog, so the latest dialog is still the
		// reminder.
		assertEquals("not again within ten hours", reminder, ShadowDialog.getLatestDialog());

		UserPreferenceStore.setPayPwdSet(app(), true);
		// Sets the last shown time back by ten hours and one second: 10 × 3600 × 1000 = 36,000,000
		// ms, plus 1000.
		SharedPreferencesHelper.putLong(app(), Field.KEY_SHOW_PAY_PWD_LASTTIME,
				System.currentTimeMillis() - 10 * 3600 * 1000L - 1000);
		HomeFragmentActivity later = home();
		Dialog upgrade = ShadowDialog.getLatestDialog();
		// With the pay password now set, a different dialog shows; its action opens the password
		// change screen with isLoginPwssword false.
		assertTrue(upgrade != reminder && upgrade.isShowing());
		shadowOf(later).clearNextStartedActivities();
		upgrade.findViewById(R.id.action).performClick();
		assertFalse(next(later, PswModifyActivity.class).getBooleanExtra("isLoginPwssword", true));
	}

	@Test
	public void bannerCode10KeepsTheBannerItHas() {
		home();
		// A later start sends the banner's version back; the server answers 10, unchanged.
		SharedPreferencesHelper.putLong(app(), Field.KEY_BANNER_UPDATA_LASTTIME, 0L);
		HomeFragmentActivity again = home();
		AdapterView<?> banner = (AdapterView<?>) again.findViewById(R.id.banner_view);
		// After the code-10 reply the banner adapter still reports Integer.MAX_VALUE items, rather
		// than being emptied.
		assertEquals(Integer.MAX_VALUE, banner.getAdapter().getCount());
	}

	@Test
	public void forcedUpdateCannotBeDismissed() {
		// With version 0.9 the update offer can be cancelled; declining it shows a toast and keeps
		// the screen open.
		shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = "0.9";
		HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
		AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(shadowOf(offer).isCancelable());
		offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertEquals("你放弃了升级", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());

		// With version 0.1 the offer cannot be cancelled, and declining it finishes the main
		// screen.
		shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = "0.1";
		HomeFragmentActivity old = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
		waitFor(() -> ShadowDialog.getLatestDialog() != offer);
		AlertDialog forced = (AlertDialog) ShadowDialog.getLatestDialog();
		assertFalse(shadowOf(forced).isCancelable());
		forced.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertTrue(old.isFinishing());
	}

	@Test
	public void imageCacheShowsThePlaceholderThenTheImageThenHitsTheCache() {
		ImageLoader2 loader = ImageLoader2.getInstance(app());
		// nanoTime makes the url unique, so no file cached by an earlier run can answer it.
		String url = "http://portal.example/images/test/" + System.nanoTime() + ".png";
		ImageView first = new ImageView(app());
		loader.displayWithPlaceholder(first, url, R.drawable.ic_nopic);
		// The placeholder is set straight away, before any download.
		assertEquals(R.drawable.ic_nopic, shadowOf(first.getDrawable()).getCreatedFromResId());
		waitFor(() -> first.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) first.getDrawable()).getBitmap().getWidth() == 64);
		// The downloaded image is also written as a file at the IMAGE_IMPORTANCE path for that
		// url.
		assertTrue(new File(FileCacheUtils.getFilePath(url, CacheFileType.IMAGE_IMPORTANCE)).isFile());

		ImageView second = new ImageView(app());
		loader.displayWithPlaceholder(second, url, R.drawable.ic_nopic);
		// The second view gets the same bitmap straight away, with no wait, from what the first
		// load kept.
		assertEquals(((BitmapDrawable) first.getDrawable()).getBitmap(), ((BitmapDrawable) second.getDrawable()).getBitmap());

		ImageView missing = new ImageView(app());
		loader.displayWithPlaceholder(missing, "http://portal.example/nothing/here.png", R.drawable.ic_nopic);
		// A missing image clears the view's first-load tag and leaves the placeholder in place.
		waitFor(() -> missing.getTag(R.id.imageview_tag_first) == null);
		assertEquals(R.drawable.ic_nopic, shadowOf(missing.getDrawable()).getCreatedFromResId());
	}
}
