/*
 * Robolectric tests that drive the message centre through the app's own screens against the local
 * test server held in the inherited server field. The helpers do three jobs. They send requests as
 * a second client would (call, member). They open the centre from the home screen once its icon
 * badge shows a given count (openCentre). They read tabs, badges and list rows by index. Each test
 * starts with registerNew, so the stored token belongs to a fresh user, and checks unread state in
 * both the server and shared preferences.
 */
package com.pribetro.wo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.pribetro.wo.activity.HomeFragmentActivity;
import com.pribetro.wo.activity.MessageCenterTabActivity;
import com.pribetro.wo.activity.WebViewActivity;
import com.pribetro.wo.activity.login.LoginActivity;
import com.pribetro.wo.home.SocialMessageFragment;
import com.pribetro.wo.home.SystemMessageFragment;
import com.pribetro.wo.manager.SharedPreferencesHelper;
import com.pribetro.wo.manager.SharedPreferencesHelper.Field;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.service.GetMessageService;
import com.pribetro.wo.widget.PagerSlidingTabStrip;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The message centre, its two tabs, mark read, reward, and the new-message service. */
public class MessagesTest extends AppTestCase {

	/** An endpoint of the server called as another user's app would, answering its data. */
	static String call(String name, String... kv) {
		// Builds the query from name/value pairs, e.g. call("signin", "token", "abc") requests
		// /v7/signin?token=abc; only values are URL-encoded, and an odd number of arguments makes
		// kv[i + 1] throw.
		try {
			StringBuilder q = new StringBuilder();
			for (int i = 0; i < kv.length; i += 2) {
				q.append(i == 0 ? '?' : '&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
			}
			URL url = new URL("http://127.0.0.1:" + server.port() + "/v7/" + name + q);
			// Proxy.NO_PROXY sends the loopback request directly even when a system proxy is
			// configured.
			HttpURLConnection c = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
			try (InputStream in = c.getInputStream()) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			// Any failure, including an error status (getInputStream throws IOException for it),
			// fails the test here instead of returning a value.
			throw new AssertionError(e);
		}
	}

	/** A new user registered with inviter as recommender (a circle message to the inviter); its token. */
	static String member(String inviter) {
		// The SMS code must be requested first so that server.lastCode has a code for this phone;
		// registering with invitephone is what puts a circle message into the inviter's list.
		String phone = newPhone();
		call("requestsmscode", "phonenum", phone);
		String reply = call("regist", "phonenum", phone, "smscode", server.lastCode(phone), "password", "pw1234",
				"invitephone", inviter);
		// Returns data.token from the reply; a reply without a data object throws here, failing
		// the calling test.
		return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
	}

	/** The message centre as the home tab's message icon opens it, once the icon's badge shows unread. */
	static MessageCenterTabActivity openCentre(String unread) {
		// An empty hook: nothing changes between the home screen's fetch and the tap.
		return openCentre(unread, () -> { });
	}

	/**
	 * The hook runs after the home badge has shown the expected count but before the tap, so a
	 * test can change server state between the home screen's request and the centre's own requests
	 * (circlePagesOfTenAndTheBusyThrottle clears the busy flag there).
	 */
	static MessageCenterTabActivity openCentre(String unread, Runnable beforeTap) {
		HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
		waitFor(() -> home.findViewById(R.id.msg_num) != null
				&& unread.equals(((TextView) home.findViewById(R.id.msg_num)).getText().toString()));
		beforeTap.run();
		home.findViewById(R.id.img_right).performClick();
		return follow(home, MessageCenterTabActivity.class);
	}

	/**
	 * Child 0 of the strip holds one view per tab; the tests use index 0 for system messages and 1
	 * for circle messages.
	 */
	static View tab(MessageCenterTabActivity centre, int i) {
		PagerSlidingTabStrip strip = centre.getTabStrip();
		return ((ViewGroup) strip.getChildAt(0)).getChildAt(i);
	}

	/** The unread badge of tab i, "" when hidden. */
	static String badge(MessageCenterTabActivity centre, int i) {
		// Child 1 of a tab view is its badge; a hidden badge reads as "" so tests can compare
		// against the empty string.
		TextView b = (TextView) ((ViewGroup) tab(centre, i)).getChildAt(1);
		return b.getVisibility() == View.VISIBLE ? b.getText().toString() : "";
	}

	static ListView list(android.app.Fragment f) {
		return (ListView) f.getView().findViewById(R.id.messages_list_view);
	}

	static int rows(ListView list) {
		// Counts data rows only, e.g. an adapter count of 3 with one header and one footer gives
		// 1.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	static View row(ListView list, int i) {
		// Offsets the index past the headers and passes a null convertView, so each call builds a
		// fresh view from the adapter's current data; tests call it again after a click to see
		// changed dots.
		return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
	}

	static SystemMessageFragment system(MessageCenterTabActivity centre) {
		// Looked up by tag, so this returns null until the activity has added the fragment.
		return (SystemMessageFragment) centre.getFragmentManager().findFragmentByTag("SystemMessageFragment");
	}

	static SocialMessageFragment social(MessageCenterTabActivity centre) {
		return (SocialMessageFragment) centre.getFragmentManager().findFragmentByTag("SocialMessageFragment");
	}

	@Test
	public void systemMessageOpensAndIsRememberedRead() {
		// A fresh registration leaves exactly one unread system message, which is what the home
		// badge "1" waits for.
		registerNew();
		MessageCenterTabActivity centre = openCentre("1");
		ListView list = list(system(centre));
		waitFor(() -> rows(list) == 1);
		assertEquals("1", badge(centre, 0));
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.red_dot).getVisibility());
		// Position 1 is handed to the list's click listener along with row 0's view; the
		// listener's position count includes the header views ahead of the data rows.
		list.performItemClick(row(list, 0), 1, 0);
		Intent page = shadowOf(centre).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
		assertTrue(page.getStringExtra("url").matches("http://portal.example/wap/message/\\d+"));
		assertEquals("欢迎加入流量银行", page.getStringExtra("title"));
		assertEquals("", badge(centre, 0));
		// The default of -1 makes a missing key fail; only a stored count of 0 passes.
		assertEquals(0, SharedPreferencesHelper.getInt(centre, Field.KEY_MESSAGE_UNREAD_NUM, -1));
		assertEquals(View.GONE, row(list, 0).findViewById(R.id.red_dot).getVisibility());
		// The page was not fetched, so the server still calls it unread: the local read list keeps it read.
		MessageCenterTabActivity again = Robolectric.buildActivity(MessageCenterTabActivity.class).setup().get();
		// A second centre reloads the list from the server, which still reports the message
		// unread, so a hidden dot here proves the locally kept read list is consulted.
		ListView list2 = list(system(again));
		waitFor(() -> rows(list2) == 1);
		assertEquals(View.GONE, row(list2, 0).findViewById(R.id.red_dot).getVisibility());
		// the system may make the screen again, its tabs with it
		Robolectric.buildActivity(MessageCenterTabActivity.class).setup().recreate();
	}

	@Test
	public void markAllReadClearsDotsAndBadges() {
		// Mark-all-read goes through the server, which is why the badge is awaited and the home
		// screen below is checked afresh.
		registerNew();
		MessageCenterTabActivity centre = openCentre("1");
		ListView list = list(system(centre));
		waitFor(() -> rows(list) == 1);
		assertEquals("1", badge(centre, 0));
		// title_right is the centre's mark-all-read control; its result arrives asynchronously,
		// hence waitFor.
		centre.findViewById(R.id.title_right).performClick();
		waitFor(() -> badge(centre, 0).isEmpty());
		assertEquals(View.GONE, row(list, 0).findViewById(R.id.red_dot).getVisibility());
		assertEquals(0, SharedPreferencesHelper.getInt(centre, Field.KEY_MESSAGE_UNREAD_NUM, -1));
		// The server has them read: the home icon's badge goes.
		HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
		// A new home screen takes its count from the server, so a hidden badge confirms the server
		// has stored the messages as read.
		waitFor(() -> home.findViewById(R.id.msg_num) != null && home.findViewById(R.id.msg_num).getVisibility() != View.VISIBLE);
	}

	@Test
	public void circleMessageRewardsTheFriend() {
		// The user gets two circle messages: member(phone) registers a friend with the user as
		// inviter, and the friend signs in after the user joins the circle; together with the
		// welcome message the home badge reads "3".
		String phone = registerNew();
		String friend = member(phone);
		call("joincircle", "token", UserPreferenceStore.getAuthToken(app()));
		call("signin", "token", friend);
		MessageCenterTabActivity centre = openCentre("3");
		assertEquals("2", badge(centre, 1));
		ListView list = list(social(centre));
		// The circle list stays empty until its tab is selected: the fragment loads only then.
		assertEquals(0, rows(list));
		tab(centre, 1).performClick();
		waitFor(() -> rows(list) == 2);
		// Selecting the tab clears its badge.
		assertEquals("", badge(centre, 1));
		// Row 0 is the friend's sign-in message, the one that offers the donate button.
		View signed = row(list, 0);
		TextView donate = (TextView) signed.findViewById(R.id.donate_button);
		assertEquals("打赏", donate.getText().toString());
		donate.performClick();
		waitFor(() -> "已打赏".equals(((TextView) row(list, 0).findViewById(R.id.donate_button)).getText().toString()));
		// The toast is posted with a delay, so the main looper is advanced a second before reading
		// it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals("打赏成功，送出1个流量币", ShadowToast.getTextOfLatestToast());
		// The friend has the tip and its message.
		assertTrue(call("getmessagelist", "token", friend, "type", "2", "pageno", "1", "pagecount", "10").contains("打赏了你"));
	}

	@Test
	public void circlePagesOfTenAndTheBusyThrottle() {
		// Eleven members give eleven circle messages, one more than a page of ten, plus the
		// welcome message: 12 unread.
		String phone = registerNew();
		for (int i = 0; i < 11; i++) {
			member(phone);
		}
		// While the server is busy during the home screen's request, the reply stores
		// KEY_SERVER_BUSY = 1; the hook clears busy before the tap, and the finally block clears
		// it even if opening fails, so later tests start with the server in its normal state.
		server.setBusy(true);
		MessageCenterTabActivity centre;
		try {
			centre = openCentre("12", () -> server.setBusy(false));
		} finally {
			server.setBusy(false);
		}
		// The stored busy flag stays 1 even though the server has recovered.
		assertEquals(1, SharedPreferencesHelper.getInt(centre, Field.KEY_SERVER_BUSY, 0));
		ListView system = list(system(centre));
		waitFor(() -> rows(system) == 1);
		// The system list just loaded: while the server is busy the circle tab asks nothing for 5 minutes.
		SocialMessageFragment social = social(centre);
		// With the busy flag set and a recent last-update time, selecting the circle tab sends no
		// request: no loading dialog and no rows.
		tab(centre, 1).performClick();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertFalse(loading != null && loading.isShowing());
		assertEquals(0, rows(list(social)));
		// Backdating the last update by 301000 ms puts it just past the 300000 ms (5 minute)
		// window, so the next refresh is sent though the flag is still 1.
		SharedPreferencesHelper.putLong(centre, Field.KEY_MSG_UPDATA_LASTTIME, System.currentTimeMillis() - 301000);
		social.onRefresh();
		// The first page holds 10 of the 11 circle messages.
		waitFor(() -> rows(list(social)) == 10);
		// Clearing the flag lets load-more ask for page two, which brings the 11th row; a further
		// load-more adds nothing.
		SharedPreferencesHelper.putInt(centre, Field.KEY_SERVER_BUSY, 0);
		social.onLoadMore();
		waitFor(() -> rows(list(social)) == 11);
		social.onLoadMore();
		assertEquals(11, rows(list(social)));
	}

	@Test
	public void newMessageServiceNotifiesWhileTheMainScreenRuns() {
		// The main screen's setup records a start of GetMessageService; Robolectric records
		// started services without running them, so the test builds the service from that intent.
		String phone = registerNew();
		Application app = RuntimeEnvironment.getApplication();
		// the main screen alone starts the service
		ActivityController<HomeFragmentActivity> home = Robolectric.buildActivity(HomeFragmentActivity.class).setup();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(GetMessageService.class.getName(), started.getComponent().getClassName());
		ServiceController<GetMessageService> service = Robolectric.buildService(GetMessageService.class, started).create();
		try {
			NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
			// The service's first poll notifies the welcome message.
			waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1);
			assertEquals("欢迎加入流量银行", shadowOf(nm).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
			// Without the main screen the service asks nothing: the new message stays unannounced.
			home.pause().stop().destroy();
			member(phone);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
			assertEquals(1, shadowOf(nm).getAllNotifications().size());
			assertTrue(call("getnewmessage", "token", UserPreferenceStore.getAuthToken(app)).contains("加入了你的流量圈"));
			member(phone);
			// A running main screen makes the service poll again, so the next new member is
			// notified as the second notification.
			Robolectric.buildActivity(HomeFragmentActivity.class).setup();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
			waitFor(() -> shadowOf(nm).getAllNotifications().size() == 2);
			assertTrue(shadowOf(nm).getAllNotifications().get(1).extras.getString(Notification.EXTRA_TITLE).endsWith("加入了你的流量圈"));
			// An expired login found by the service clears the login but opens no login screen.
			while (shadowOf(app).getNextStartedActivity() != null) {
			}
			// The stored token is replaced so that the service's next poll meets an expired login;
			// the login is cleared and no activity is started, which the drained queue lets the
			// assertion check.
			SharedPreferencesHelper.putString(app, Field.KEY_AUTH_TOKEN, "expired");
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
			waitFor(() -> !UserPreferenceStore.isLoggedIn(app));
			assertNull(shadowOf(app).getNextStartedActivity());
			// while it runs, an expired login found on a screen opens the login screen
			SharedPreferencesHelper.putString(app, Field.KEY_AUTH_TOKEN, "expired");
			// The home screen's own request with the expired token starts LoginActivity, unlike
			// the service's.
			HomeFragmentActivity again = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
			waitFor(() -> {
				Intent next = shadowOf(again).getNextStartedActivity();
				return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
			});
		} finally {
			// The service is destroyed in finally so it does not outlive the test.
			service.destroy();
		}
	}
}
