/*
 * Robolectric tests of the red-packet flow, run against AppTestCase's test server: a new account
 * signs in once to hold 5 coins, reaches a send screen through the main menu, sets or enters the
 * six-digit pay password 135790, and sends a fixed or random packet. The static helpers are called
 * in that order: sender builds the account and home screen, openSendScreen waits for the balance,
 * fill types amount and count, and enterPayPassword answers the password dialog that dialogWith
 * finds. Each test then checks the share page, the sent and received record lists, or the refusals
 * for a short balance and wrong passwords.
 */
package com.pribetro.wo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.pribetro.wo.activity.HomeFragmentActivity;
import com.pribetro.wo.activity.SignActivity;
import com.pribetro.wo.activity.VoiceAuthActivity;
import com.pribetro.wo.activity.WebViewActivity;
import com.pribetro.wo.activity.adapter.DynamicMenuAdapter;
import com.pribetro.wo.activity.redpacket.MyRedPacketRecordActivty;
import com.pribetro.wo.activity.redpacket.RedPaperActivity;
import com.pribetro.wo.activity.redpacket.RedpaperRandomActivity;
import com.pribetro.wo.activity.redpacket.SendPacketActivty;
import com.pribetro.wo.activity.setting.PayPwdSetActivity;
import com.pribetro.wo.home.RedGiftFragment;
import com.pribetro.wo.manager.UserPreferenceStore;

import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RedPacketTest extends AppTestCase {

	/** The newest showing dialog that holds the view id, once there is one. */
	static Dialog dialogWith(int id) {
		// The dialog is taken only once it is showing and already holds the view, so a caller does
		// not pick up an older or half-built dialog.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(id) != null);
		return ShadowDialog.getLatestDialog();
	}

	/** A new account that earned its 5 coins with the daily sign-in; the main screen. */
	static HomeFragmentActivity sender() {
		registerNew();
		HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
		// The menu action opens the sign-in screen; follow returns the activity that home started.
		menu(home, "app://openregistration");
		SignActivity sign = follow(home, SignActivity.class);
		Button signButton = sign.findViewById(R.id.sign_button);
		// The click is made only once the button is enabled and its container shown; the wait that
		// follows, on the button turning disabled, marks the sign-in as done.
		waitFor(() -> signButton.isEnabled() && sign.findViewById(R.id.sign_container).isShown());
		sign.onSignClick(signButton);
		waitFor(() -> !signButton.isEnabled());
		return home;
	}

	/**
	 * Types the same six digits twice and waits for the stored flag, so later steps can pay with
	 * 135790.
	 */
	static void setPayPassword(PayPwdSetActivity pay) {
		((EditText) pay.findViewById(R.id.forgot_psw_new)).setText("135790");
		((EditText) pay.findViewById(R.id.forgot_psw_confirm)).setText("135790");
		pay.findViewById(R.id.btn_next_step).performClick();
		waitFor(() -> UserPreferenceStore.isPayPwdSet(pay));
	}

	/**
	 * Opens the red-packet entry from the menu, taps the given button and returns the screen it
	 * starts, but only after the balance text shows the 5 coins from sender; later amount checks
	 * depend on that balance having loaded.
	 */
	static <T extends Activity> T openSendScreen(HomeFragmentActivity home, int button, Class<T> type) {
		menu(home, "app://openredpack");
		RedPaperActivity entry = follow(home, RedPaperActivity.class);
		entry.findViewById(button).performClick();
		T screen = follow(entry, type);
		waitFor(() -> ((TextView) screen.findViewById(R.id.balance_text)).getText().toString().contains("5"));
		return screen;
	}

	static void fill(Activity screen, String amount, String count) {
		((EditText) screen.findViewById(R.id.total_money_edit)).setText(amount);
		((EditText) screen.findViewById(R.id.redpaper_count_edit)).setText(count);
	}

	/**
	 * Answers whichever dialog holds the password field; the confirm click submits the payment.
	 */
	static void enterPayPassword(String password) {
		Dialog d = dialogWith(R.id.et_set_pwd);
		((EditText) d.findViewById(R.id.et_set_pwd)).setText(password);
		d.findViewById(R.id.im_pwd_confirm).performClick();
	}

	@Test
	public void sendsFixedPacketFromMainScreen() throws Exception {
		HomeFragmentActivity home = sender();
		SendPacketActivty send = openSendScreen(home, R.id.fixed_button, SendPacketActivty.class);
		// One coin in each of five packets: the total line shows 1 × 5 = 5.
		fill(send, "1", "5");
		assertEquals("5流量币", ((TextView) send.findViewById(R.id.redpaper_amount_text)).getText().toString());
		EditText wish = send.findViewById(R.id.wish_edit);
		wish.setText("新年快乐");
		// The emoji goes in as a surrogate pair, and the assertion expects the field to drop it
		// and leave the text unchanged.
		wish.append("\ud83d\ude00");
		assertEquals("新年快乐", wish.getText().toString());
		send.onGenPacketClick(null);
		// No pay password yet: the set-password prompt leads to the screen that sets one.
		dialogWith(R.id.im_pwd_confirm).findViewById(R.id.im_pwd_confirm).performClick();
		setPayPassword(follow(send, PayPwdSetActivity.class));
		// The second attempt, now with a password set, opens the password dialog instead of the
		// prompt.
		send.onGenPacketClick(null);
		enterPayPassword("135790");
		// A successful send finishes the screen and starts the share page, whose url ends in the
		// packet's numeric id.
		waitFor(send::isFinishing);
		Intent share = shadowOf(send).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), share.getComponent().getClassName());
		assertTrue(share.getStringExtra("url").matches("http://gift\\.example/bonus/\\d+"));
		assertEquals("分享红包", share.getStringExtra("title"));
		// The share page, loaded with the sender's own token, shows the packet and hands him nothing.
		WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, share).setup().get();
		String loaded = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
		// The \A delimiter makes the whole body one token; it must report 0 of 5 packets claimed.
		try (Scanner in = new Scanner(new URL(loaded).openStream(), "UTF-8")) {
			assertTrue(in.useDelimiter("\\A").next().contains("已领取0/5个"));
		}
		// The coins left the balance: the next send screen shows none.
		menu(home, "app://openredpack");
		RedPaperActivity entry = follow(home, RedPaperActivity.class);
		entry.findViewById(R.id.fixed_button).performClick();
		SendPacketActivty again = follow(entry, SendPacketActivty.class);
		// The 5 coins went into 5 × 1, so the stored balance drops to 0.
		waitFor(() -> UserPreferenceStore.getLiuliangbi(again) == 0);
	}

	@Test
	public void sendsRandomPacketAndListsItInMyPackets() throws Exception {
		HomeFragmentActivity home = sender();
		// The pay password is set directly here, with isNewSet, so the send goes straight to the
		// password dialog.
		setPayPassword(Robolectric.buildActivity(PayPwdSetActivity.class,
				new Intent().putExtra("isNewSet", true)).setup().get());
		RedpaperRandomActivity random = openSendScreen(home, R.id.btn_random_packet, RedpaperRandomActivity.class);
		fill(random, "2", "3");
		// A total of 2 cannot give each of 3 packets one coin, so the screen refuses with a toast
		// and stays open.
		random.onGenPacketClick(null);
		assertEquals("总金额不能小于红包的个数", ShadowToast.getTextOfLatestToast());
		fill(random, "5", "3");
		// On the random screen the amount shown is the total itself, 5, not 5 × 3.
		assertEquals("5流量币", ((TextView) random.findViewById(R.id.redpaper_amount_text)).getText().toString());
		// The record link only starts the record screen; taking that intent off the queue leaves
		// the share intent as the next one after the send.
		random.onPacketRecordClick(null);
		assertEquals(MyRedPacketRecordActivty.class.getName(),
				shadowOf(random).getNextStartedActivity().getComponent().getClassName());
		random.onGenPacketClick(null);
		enterPayPassword("135790");
		waitFor(random::isFinishing);
		// Kept to compare its /bonus/ path with the record list and to open the page as the second
		// account.
		String url = shadowOf(random).getNextStartedActivity().getStringExtra("url");

		// My packets, sent tab: the split's bounds, each part at least 1 and at most 5 - 2.
		menu(home, "app://openredpack");
		RedPaperActivity entry = follow(home, RedPaperActivity.class);
		entry.findViewById(R.id.record_button).performClick();
		MyRedPacketRecordActivty record = follow(entry, MyRedPacketRecordActivty.class);
		ListView sent = record.getFragmentManager().findFragmentByTag("RedPacketListFragment").getView()
				.findViewById(R.id.list);
		// The sent list is read from its fragment's view; the test waits for two adapter rows.
		waitFor(() -> sent.getAdapter().getCount() == 2);
		// the screen's own list, below the pager, loads the same records a page at a time
		record.loadMore(0);
		// The fourth child of the pager's parent is the list filled by loadMore(0); it must end
		// with as many rows as the sent tab.
		ListView more = (ListView) ((ViewGroup) record.findViewById(R.id.viewpager).getParent()).getChildAt(3);
		waitFor(() -> more.getCount() == sent.getCount());
		TextView quantity = sent.getAdapter().getView(0, null, sent).findViewById(R.id.quantity);
		Matcher m = Pattern.compile("共3个，每个(\\d+)~(\\d+)流量币").matcher(quantity.getText());
		assertTrue(quantity.getText().toString(), m.matches());
		// The two groups are the smallest and largest part; 3 is the ceiling, as 5 − (3 − 1).
		assertTrue(Integer.parseInt(m.group(1)) >= 1 && Integer.parseInt(m.group(2)) <= 3);
		sent.performItemClick(null, 0, 0);
		// Tapping the row opens the same /bonus/<id> path the send returned.
		assertTrue(shadowOf(record).getNextStartedActivity().getStringExtra("url").endsWith(url.substring(url.indexOf("/bonus/"))));
		record.findViewById(R.id.random_packet).performClick();
		assertEquals(RedpaperRandomActivity.class.getName(),
				shadowOf(record).getNextStartedActivity().getComponent().getClassName());

		// Another account opens the shared page and takes a part: its received tab lists it.
		registerNew();
		// The page is opened on the local test server with the token read after registerNew, so
		// the claim is made as the second account.
		try (Scanner page = new Scanner(new URL("http://127.0.0.1:" + server.port() + url.substring(url.indexOf("/bonus/"))
				+ "?token=" + UserPreferenceStore.getAuthToken(home)).openStream(), "UTF-8")) {
			assertTrue(page.useDelimiter("\\A").next().contains("恭喜你领到"));
		}
		MyRedPacketRecordActivty mine = Robolectric.buildActivity(MyRedPacketRecordActivty.class).setup().get();
		RedGiftFragment gifts = (RedGiftFragment) mine.getFragmentManager().findFragmentByTag("RedGiftFragment");
		ListView received = gifts.getView().findViewById(R.id.listview);
		waitFor(() -> received.getAdapter().getCount() == 2);
		// Both tabs load at once, each under its loading dialog; the newest, the sent tab's, goes down with its own answer.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("已领取", ((TextView) received.getAdapter().getView(0, null, received)
				.findViewById(R.id.redgift_state)).getText().toString());
		received.performItemClick(null, 0, 0);
		assertEquals(WebViewActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
		// A network error takes the loading dialog down too.
		gifts.showDialog();
		gifts.onError(new VolleyError());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void tooFewCoinsAndWrongPayPassword() {
		HomeFragmentActivity home = sender();
		setPayPassword(Robolectric.buildActivity(PayPwdSetActivity.class,
				new Intent().putExtra("isNewSet", true)).setup().get());
		SendPacketActivty send = openSendScreen(home, R.id.fixed_button, SendPacketActivty.class);
		fill(send, "2", "3");
		// Two coins in each of three packets is 6, one more than the 5 held, so the tap gives the
		// low-balance toast.
		assertEquals("6流量币", ((TextView) send.findViewById(R.id.redpaper_amount_text)).getText().toString());
		send.onGenPacketClick(null);
		assertEquals("账户余额不足请重新输入！", ShadowToast.getTextOfLatestToast());

		// 1 × 5 = 5 fits the balance and reaches the password dialog.
		fill(send, "1", "5");
		send.onGenPacketClick(null);
		enterPayPassword("000000");
		Dialog wrong = dialogWith(R.id.im_pwd_cancle);
		// The dialog shown after a wrong password has the retry button but no password field, and
		// the send screen stays open.
		assertNull(wrong.findViewById(R.id.et_set_pwd));
		assertFalse(send.isFinishing());
		// The retry button opens the password dialog again; the third wrong password asks for voice verification.
		wrong.findViewById(R.id.im_pwd_cancle).performClick();
		enterPayPassword("000000");
		dialogWith(R.id.im_pwd_cancle).findViewById(R.id.im_pwd_cancle).performClick();
		enterPayPassword("000000");
		// peekNextStartedActivity leaves the intent in the queue, so the condition can be checked
		// again and again until the voice screen is started.
		waitFor(() -> {
			Intent next = shadowOf(send).peekNextStartedActivity();
			return next != null && next.getComponent().getClassName().equals(VoiceAuthActivity.class.getName());
		});
		// The send screen stays open behind the voice verification.
		assertFalse(send.isFinishing());
	}
}
