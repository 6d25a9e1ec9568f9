/*
 * Drives the earn screen, the recommended-activity list and the sign-in screen under Robolectric,
 * against the server and helpers of AppTestCase, and checks what each screen shows. Small helpers
 * read the list rows that lie between header and footer, the height of the load-more footer, the
 * picture resource of the empty view and the calendar's private marked days. A further helper
 * swaps the active network of the shadowed ConnectivityManager. Most tests register an account,
 * open a screen from the main screen's menu or from handleUrl, follow the started intent to the
 * next screen, and poll with waitFor until asynchronous replies arrive.
 */
package com.pribetro.wo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pribetro.wo.activity.EarnFlowActivity;
import com.pribetro.wo.activity.HomeFragmentActivity;
import com.pribetro.wo.activity.SignActivity;
import com.pribetro.wo.activity.WebViewActivity;
import com.pribetro.wo.activity.adapter.DynamicMenuAdapter;
import com.pribetro.wo.activity.login.LoginActivity;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.response.GetActivityListResponse.GetActivityListResponseDataItem;
import com.pribetro.wo.widget.CalendarView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class EarnFlowTest extends AppTestCase {

	/** The links of the rows the list shows, between its header and its footer. */
	static List<String> rows(ListView list) {
		List<String> urls = new ArrayList<String>();
		// Starts at 1 and stops one short of the count, because position 0 is the header and the
		// last position is the load-more footer; an adapter of 9 items yields rows 1 to 7.
		for (int i = 1; i < list.getAdapter().getCount() - 1; i++) {
			urls.add(((GetActivityListResponseDataItem) list.getAdapter().getItem(i)).getUrl());
		}
		return urls;
	}

	/** The height of the list's load-more row (0 when load more is off). */
	static int loadMoreHeight(ListView list) {
		// Builds the footer view for the last position with no convertView and reads the layout
		// height of its first child; the paging test expects it to be nonzero while more pages may
		// come and 0 after the short page.
		ViewGroup footer = (ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		return footer.getChildAt(0).getLayoutParams().height;
	}

	static int picture(Activity screen) {
		// Reads, through the drawable's shadow, the resource id the empty image was created from,
		// so a test can tell network_exception from load_failed.
		return shadowOf(((ImageView) screen.findViewById(R.id.empty_image)).getDrawable()).getCreatedFromResId();
	}

	static void setOnline(boolean online) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A CONNECTED Wi-Fi NetworkInfo makes the app see a network, and null leaves it with no
		// active network; this applies to the whole application, not to one screen.
		shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	static int[] markedDays(SignActivity sign) throws Exception {
		// markedDays is a private field of CalendarView, so it is read by reflection with
		// setAccessible; the cast expects an int array of days of the month.
		Field f = CalendarView.class.getDeclaredField("markedDays");
		f.setAccessible(true);
		return (int[]) f.get(sign.findViewById(R.id.calendar_view));
	}

	@Test
	public void earnListPagesWithoutOfferWalls() {
		String phone = registerNew();
		// The account stays registered, but the app now acts logged out, so tapping the sign-in
		// row must first go through the login screen with this phone.
		UserPreferenceStore.clearLoginData(RuntimeEnvironment.getApplication());
		HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
		menu(home, "app://pribetro_earn");
		EarnFlowActivity earn = follow(home, EarnFlowActivity.class);
		ListView list = earn.findViewById(R.id.listView);
		// A count above 2 means at least one data row has arrived besides the header and footer.
		waitFor(() -> list.getAdapter().getCount() > 2);
		// A full first page of 10, less its three offer walls; the invite link (jf/openinvite) stays.
		assertEquals(Arrays.asList("app://openregistration", "app://jf/openinvite", "app://openflowcircle",
				"app://openredpack", "app://openexchangecode", "app://pribetro_buy", "app://pribetro_send"), rows(list));
		// A full page leaves the load-more row open because more pages may follow.
		assertNotEquals(0, loadMoreHeight(list));
		earn.onLoadMore();
		// More than 7 rows means the second page was appended after the first seven.
		waitFor(() -> rows(list).size() > 7);
		// The short second page ends the paging.
		assertEquals(Arrays.asList("app://pribetro_flowtophone", "app://openeflowticket"), rows(list).subList(7, 9));
		assertEquals(0, loadMoreHeight(list));

		// Without an account the sign-in row asks for a login, which then opens the sign-in screen.
		list.performItemClick(null, 1, 1);
		// Position 1 is the first data row, the registration link; logged out, it starts the login
		// screen with an index extra of 2.
		LoginActivity login = follow(earn, LoginActivity.class);
		assertEquals(2, login.getIntent().getIntExtra("index", -1));
		((EditText) login.findViewById(R.id.et_phone)).setText(phone);
		((EditText) login.findViewById(R.id.et_pwd)).setText("secret123");
		// The register screen's start of the main screen is still queued: only what the login starts counts.
		shadowOf(login).clearNextStartedActivities();
		login.findViewById(R.id.btn_login).performClick();
		// Polls until a successful login starts something; follow then opens that start as the
		// sign-in screen.
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		follow(login, SignActivity.class);
	}

	@Test
	public void recommendedActivityOpensItsPage() {
		registerNew();
		HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
		// handleUrl is called directly with the main screen as context, as a menu or banner link
		// would call it.
		EarnFlowActivity.handleUrl("app://openactivity", home);
		EarnFlowActivity earn = follow(home, EarnFlowActivity.class);
		assertEquals("活动推荐", ((TextView) earn.findViewById(R.id.page_title)).getText().toString());
		ListView list = earn.findViewById(R.id.listView);
		waitFor(() -> list.getAdapter().getCount() > 2);
		list.performItemClick(null, 1, 1);
		// Clicking the first row starts the web view, with the row's url and title as extras; the
		// url is compared exactly, including its doubled slash.
		Intent page = shadowOf(earn).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://app-host.example//wap/activity/ticket.html", page.getStringExtra("url"));
		assertEquals("新用户流量券大放送", page.getStringExtra("title"));
	}

	@Test
	public void offlineAndFailedPicturesRetryOnTap() {
		// The network is off before the screen is built, so its first load fails at once and shows
		// the network_exception picture.
		setOnline(false);
		EarnFlowActivity earn = Robolectric.buildActivity(EarnFlowActivity.class).setup().get();
		View empty = earn.findViewById(R.id.empty_view);
		ListView list = earn.findViewById(R.id.listView);
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertEquals(R.drawable.network_exception, picture(earn));
		setOnline(true);
		// A busy server makes the retry fail in a different way, showing load_failed and the busy
		// toast; the finally block clears the flag, so later steps see a server that answers.
		server.setBusy(true);
		try {
			earn.findViewById(R.id.empty_image).performClick();
			waitFor(() -> empty.getVisibility() == View.VISIBLE);
			assertEquals(R.drawable.load_failed, picture(earn));
			assertEquals("系统繁忙，请稍后再试", ShadowToast.getTextOfLatestToast());
		} finally {
			server.setBusy(false);
		}
		// With the server answering again, a tap on the picture reloads, and the list replaces the
		// empty view.
		earn.findViewById(R.id.empty_image).performClick();
		waitFor(() -> list.getAdapter().getCount() > 2);
		assertEquals(View.GONE, empty.getVisibility());
		assertEquals(View.VISIBLE, list.getVisibility());
	}

	@Test
	public void signsInOnceADayFromMainScreen() throws Exception {
		registerNew();
		HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
		menu(home, "app://openregistration");
		SignActivity sign = follow(home, SignActivity.class);
		// Both sign-in screens are opened before either one signs in, so both load the state from
		// before today's sign-in.
		menu(home, "app://openregistration");
		SignActivity other = follow(home, SignActivity.class);
		Button signButton = sign.findViewById(R.id.sign_button);
		Button otherButton = other.findViewById(R.id.sign_button);
		waitFor(() -> sign.findViewById(R.id.sign_container).isShown() && other.findViewById(R.id.sign_container).isShown());
		assertTrue(signButton.isEnabled());
		int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		// The expected title joins year, 年, month and 月; Calendar months start at 0, so a MONTH of
		// 0 shows as 1.
		assertEquals(Calendar.getInstance().get(Calendar.YEAR) + "年" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "月",
				((TextView) sign.findViewById(R.id.month_title)).getText().toString());

		// onSignClick is called directly with the button; the button disables once the server
		// accepts the sign-in.
		sign.onSignClick(signButton);
		waitFor(() -> !signButton.isEnabled());
		Dialog reward = ShadowDialog.getLatestDialog();
		assertEquals("签到成功，获得5个流量币", ((TextView) reward.findViewById(R.id.text_reward_flow)).getText().toString());
		assertEquals("今日已签到", signButton.getText().toString());
		// After signing in, exactly one day is marked: today's day of the month.
		assertArrayEquals(new int[] { today }, markedDays(sign));

		// A screen opened before the sign-in still offers it: the server refuses the second one.
		other.onSignClick(otherButton);
		waitFor(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
		// Only one shown dialog holds the reward text, so the refused second sign-in opened no
		// reward dialog of its own.
		assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.text_reward_flow) != null).count());
		// The screen that was refused keeps its button enabled, because it still holds the state
		// from before today's sign-in.
		assertTrue(otherButton.isEnabled());

		// Reopened, the screen marks the day signed and offers no second sign-in.
		menu(home, "app://openregistration");
		SignActivity again = follow(home, SignActivity.class);
		waitFor(() -> again.findViewById(R.id.sign_container).isShown());
		// A freshly loaded screen reads today's sign-in from the server, so its button starts
		// disabled.
		assertFalse(again.findViewById(R.id.sign_button).isEnabled());
		assertEquals("今日已签到", ((Button) again.findViewById(R.id.sign_button)).getText().toString());
		assertArrayEquals(new int[] { today }, markedDays(again));
	}
}
