/*
 * Robolectric tests that start screens directly, seed server state through the static call and
 * member helpers, poll the UI with waitFor, and check views, dialogs, popups, started intents and
 * activity results. The home test walks from one signed-in home screen into its flow, message,
 * pay-password, login and register screens in order, so each step relies on the state the previous
 * one left. Contact selection reads from the Contacts provider below, registered under the
 * contacts authority, instead of the device's contacts.
 */
package com.pribetro.wo;

import static com.pribetro.wo.MessagesTest.call;
import static com.pribetro.wo.MessagesTest.follow;
import static com.pribetro.wo.MessagesTest.member;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.pribetro.wo.activity.ContactSelectActivity;
import com.pribetro.wo.activity.FlowActivity;
import com.pribetro.wo.activity.HomeActivity;
import com.pribetro.wo.activity.MessageCenterActivity;
import com.pribetro.wo.activity.WebViewActivity;
import com.pribetro.wo.activity.detail.FlowVeriseActivity;
import com.pribetro.wo.activity.login.LoginActivity;
import com.pribetro.wo.activity.login.RegisterActivity;
import com.pribetro.wo.activity.redpacket.SendPacketDetailActivty;
import com.pribetro.wo.activity.setting.PayPwdSetActivity;
import com.pribetro.wo.activity.social.SocialMessageCenterActivity;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.widget.CircleProgress;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The screens that nothing in the app starts, each started as its code expects. */
public class UnstartedScreensTest extends AppTestCase {

	/**
	 * Reads whatever token the app last stored, so it changes after each login and is cleared by
	 * clearLoginData.
	 */
	static String token() {
		return UserPreferenceStore.getAuthToken(RuntimeEnvironment.getApplication());
	}

	/**
	 * Counts data rows only: adapter count minus header and footer views, so 12 items with one
	 * header and one footer give 10. A list with no adapter yet counts 0, which lets waitFor poll
	 * before loading ends.
	 */
	static int rows(ListView list) {
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	@Test
	public void homeShowsTheAccountAndOpensItsScreens() {
		String phone = registerNew();
		String friend = member(phone);
		// A second account signs in and sends a reward to the new user's uid; the home assertions
		// below expect this reward to be reflected.
		call("signin", "token", friend);
		call("rewardone", "token", friend, "userid", UserPreferenceStore.getUid(RuntimeEnvironment.getApplication()));
		// Signs the registered user back in so the home screen loads that account.
		call("signin", "token", token());
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// The balance comes from the server, so the fields below are read only after it appears.
		waitFor(() -> "6".equals(text(home, R.id.home_balance_text)));
		assertEquals(phone, text(home, R.id.home_mobile_number));
		assertEquals("1", text(home, R.id.zs_text));
		// The ad, the flow popup and the pay-password prompt.
		waitFor(() -> home.findViewById(R.id.tip_layout).getVisibility() == View.VISIBLE);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals("本月流量共500M，已用0M，剩余500M",
				((TextView) popup.getContentView().findViewById(R.id.warn_notice)).getText().toString());
		Dialog prompt = ShadowDialog.getLatestDialog();
		// Pressing set on the latest dialog must start PayPwdSetActivity; follow is given the
		// expected screen class and, as used below, returns that screen.
		prompt.findViewById(R.id.set_button).performClick();
		follow(home, PayPwdSetActivity.class);
		home.findViewById(R.id.menu_icon).performClick();
		follow(home, FlowVeriseActivity.class);
		// The flow screen: its figures and progress from refreshmainpage.
		home.onSettingFlowClick(null);
		FlowActivity flow = follow(home, FlowActivity.class);
		waitFor(() -> "500M".equals(text(flow, R.id.flowCount)));
		assertEquals("0M", text(flow, R.id.balance));
		assertEquals("500", text(flow, R.id.total));
		// With 0M used of 500M, the progress is expected to be full at 100.
		assertEquals(100, ((CircleProgress) flow.findViewById(R.id.progress)).getMainProgress());
		// The system message list opened from the home screen.
		home.onRuleClick(null);
		MessageCenterActivity messages = follow(home, MessageCenterActivity.class);
		ListView list = (ListView) messages.findViewById(R.id.listView);
		waitFor(() -> rows(list) == 1);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("欢迎加入流量银行", ((TextView) row.findViewById(R.id.title)).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(R.id.red_dot).getVisibility());
		// Marking all read needs a freshly built row view to check, because the row taken earlier
		// is not redrawn.
		messages.findViewById(R.id.title_right).performClick();
		waitFor(() -> list.getAdapter().getView(0, null, list).findViewById(R.id.red_dot).getVisibility() == View.GONE);
		// Clicking the first row opens its page in WebViewActivity, titled with the message title.
		list.performItemClick(row, 0, 0);
		Intent page = shadowOf(messages).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("欢迎加入流量银行", page.getStringExtra("title"));
		// Logged in again with no bound phone: the new-user prompt leads to binding one.
		UserPreferenceStore.clearLoginData(home);
		home.onLoginClick(null);
		Intent login = shadowOf(home).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// An empty mobile in the login result stands for an account with no bound phone.
		shadowOf(home).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra("mobile", ""));
		assertEquals("未绑定手机", text(home, R.id.home_mobile_number));
		// The left button of the new-user prompt leads to binding a phone on RegisterActivity.
		ShadowDialog.getLatestDialog().findViewById(R.id.left).performClick();
		follow(home, RegisterActivity.class);
	}

	@Test
	public void socialMessageCentreListsPages() {
		String phone = registerNew();
		// Eleven members make one more than the first page of ten, so loading more adds one row
		// and refreshing returns to ten.
		for (int i = 0; i < 11; i++) {
			member(phone);
		}
		SocialMessageCenterActivity centre = Robolectric.buildActivity(SocialMessageCenterActivity.class).setup().get();
		ListView list = (ListView) centre.findViewById(R.id.list);
		waitFor(() -> rows(list) == 10);
		assertTrue(((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.title)).getText().toString()
				.endsWith("加入了你的流量圈"));
		centre.onLoadMore();
		waitFor(() -> rows(list) == 11);
		centre.onRefresh();
		waitFor(() -> rows(list) == 10);
	}

	/** The phone's contacts as ContactsContract serves them. */
	public static class Contacts extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			// Every query returns these same three rows whatever the uri, projection, selection or
			// order.
			MatrixCursor c = new MatrixCursor(new String[] { Phone.DISPLAY_NAME, Phone.NUMBER, Phone.SORT_KEY_PRIMARY });
			c.addRow(new Object[] { "Zhang", "+86 186-1234-5678", "zhang" });
			c.addRow(new Object[] { "Li", "(185) 5555 1234", "li" });
			// The list is expected to hold two rows, so the screen leaves out this five-digit
			// number.
			c.addRow(new Object[] { "Short", "10086", "short" });
			return c;
		}

		@Override
		public String getType(Uri uri) {
			// Writes and type lookups are not supported; they return null or 0.
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void contactSelectReturnsThePickedNumber() {
		// Registered under the contacts authority so the screen's contact queries reach Contacts.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		ContactSelectActivity pick = Robolectric.buildActivity(ContactSelectActivity.class).setup().get();
		ListView list = (ListView) pick.findViewById(R.id.activity_contact_select_list);
		waitFor(() -> rows(list) == 2);
		View first = list.getAdapter().getView(0, null, list);
		// Li comes first although the cursor lists Zhang first, so the screen reorders the rows.
		assertEquals("Li", ((TextView) first.findViewById(R.id.contact_name)).getText().toString());
		// Position 1 is Zhang; the returned 18612345678 shows the +86 prefix, spaces and dashes
		// stripped.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertTrue(pick.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
		assertEquals("18612345678", shadowOf(pick).getResultIntent().getStringExtra("mobile"));
	}

	@Test
	public void sendPacketDetailAsksForThePacket() {
		registerNew();
		call("signin", "token", token());
		// The pay password is needed because creating the packet passes it as cashpass.
		call("setpaypassword", "token", token(), "newpassword", "pay123");
		// The packet id is read from data.rid of the JSON reply.
		String rid = JsonParser.parseString(call("genredenvelopes", "token", token(), "unitpoint", "1", "quantity", "2",
				"cashpass", "pay123")).getAsJsonObject().getAsJsonObject("data").get("rid").getAsString();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendPacketDetailActivty.class).putExtra("rid", rid);
		SendPacketDetailActivty detail = Robolectric.buildActivity(SendPacketDetailActivty.class, intent).setup().get();
		assertEquals(detail.getString(R.string.my_send_packet_detail_title), text(detail, R.id.page_title));
		// The reply, which the screen logs, is the packet's two unclaimed parts.
		waitFor(() -> ShadowLog.getLogsForTag("xdebug").stream().anyMatch(l -> l.msg.contains("\"rid\":" + rid)
				&& l.msg.split("未领取").length == 3));
		// Once the reply is logged, the latest dialog must no longer be showing.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
