/*
 * Tests giving coins: the recent, phone-contact and number tabs of GiveFlowActivity, the
 * SearchActivity lookup, and transfers in ChatMessageActivity with their confirm and pay-password
 * dialogs. A static contacts list feeds the Contacts provider, which is registered under the
 * contacts authority before each test; the cached contacts of CachedDataLoadTask are cleared at
 * the same time. Helpers chain the steps: earnCoins signs in for a balance, setPayPassword fills
 * the pay-password screen, openGiveFlow opens the screen and waits for the expected balance, and
 * typeNumber or a contact row opens the chat. send then types an amount and confirms. started
 * finds the intent of a given class and passes over other starts queued before it.
 */
package com.pribetro.wo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pribetro.wo.activity.ChatMessageActivity;
import com.pribetro.wo.activity.ChatMesseageDetailActivity;
import com.pribetro.wo.activity.EarnFlowActivity;
import com.pribetro.wo.activity.GiveFlowActivity;
import com.pribetro.wo.activity.HomeFragmentActivity;
import com.pribetro.wo.activity.SearchActivity;
import com.pribetro.wo.activity.SignActivity;
import com.pribetro.wo.activity.VoiceAuthActivity;
import com.pribetro.wo.activity.buypackage.RechargeFlowToMobileActivity;
import com.pribetro.wo.activity.setting.PayPwdSetActivity;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.FreeBalanceSetRequest;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.InviteUserEntity;
import com.pribetro.wo.util.CachedDataLoadTask;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.widget.LetterView;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The give flow: the three tabs of GiveFlowActivity, SearchActivity and the transfer in ChatMessageActivity. */
public class GiveFlowTest extends AppTestCase {

	/**
	 * The six-digit pay password that setPayPassword stores and that the pay dialogs type.
	 */
	static final String PAY_PWD = "135790";
	/**
	 * Holds rows of name and number; it is static so that the provider instance, which Robolectric
	 * builds, sees what each test adds, and it is cleared before every test.
	 */
	static List<String[]> contacts = new ArrayList<String[]>();

	/** The device's contacts provider, answering the Phone rows the app reads. */
	public static class Contacts extends ContentProvider {
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
			// Each row fills DISPLAY_NAME and NUMBER and reuses the name as SORT_KEY_PRIMARY; the
			// uri, projection, selection and order are ignored, so every query returns every row,
			// including rows whose number is null.
			MatrixCursor c = new MatrixCursor(new String[] { Phone.DISPLAY_NAME, Phone.NUMBER, Phone.SORT_KEY_PRIMARY });
			for (String[] row : contacts) {
				c.addRow(new Object[] { row[0], row[1], row[0] });
			}
			return c;
		}
		/**
		 * The provider only answers queries: every write method does nothing and reports nothing
		 * changed.
		 */
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues v) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Before
	public void phoneContacts() {
		contacts.clear();
		// Registering Contacts under ContactsContract.AUTHORITY makes the app's contact queries
		// reach the rows in contacts.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		CachedDataLoadTask.cachedData = null; // a fresh process has read no contacts yet
	}

	/** The next start of type (others, like the register screen's start of home, are passed over). */
	static Intent started(Activity from, Class<?> type) {
		Intent next;
		// Takes started intents in order until one names type; once the queue is empty the
		// assertNotNull fails the test instead of looping.
		do {
			next = shadowOf(from).getNextStartedActivity();
			assertNotNull("no start of " + type.getSimpleName(), next);
		} while (!type.getName().equals(next.getComponent().getClassName()));
		return next;
	}

	protected static <T extends Activity> T follow(Activity from, Class<T> type) {
		// Builds and sets up type from the intent that started picks, so starts left over from
		// registering do not break the chain.
		return Robolectric.buildActivity(type, started(from, type)).setup().get();
	}

	/** Today's sign-in (5 coins for a new account), as the user earns them. */
	static void earnCoins() {
		// A fresh sign-in screen is used each time: the first wait lets its state arrive before
		// the click, and the second waits until the server has accepted the sign-in.
		SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
		Button button = sign.findViewById(R.id.sign_button);
		waitFor(() -> button.isEnabled());
		sign.onSignClick(button);
		waitFor(() -> !button.isEnabled());
	}

	static void setPayPassword(PayPwdSetActivity screen) {
		((EditText) screen.findViewById(R.id.forgot_psw_new)).setText(PAY_PWD);
		((EditText) screen.findViewById(R.id.forgot_psw_confirm)).setText(PAY_PWD);
		screen.findViewById(R.id.btn_next_step).performClick();
		// The stored flag is set only once the server answers, so the caller can rely on the pay
		// password existing afterwards.
		waitFor(() -> UserPreferenceStore.isPayPwdSet(screen));
	}

	/** The main screen's 送流量币 menu link, then the balance the screen fetches. */
	static GiveFlowActivity openGiveFlow(int balance) {
		HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
		EarnFlowActivity.handleUrl("app://pribetro_send", home);
		GiveFlowActivity give = follow(home, GiveFlowActivity.class);
		TextView text = give.findViewById(R.id.existingflow);
		// Polls until the balance text equals the given number, for example 5 after one sign-in,
		// so each caller states the balance it expects.
		waitFor(() -> text.getText().toString().equals(String.valueOf(balance)));
		return give;
	}

	static View page(GiveFlowActivity give, int tab) {
		// Tabs are looked up as child indexes of the ViewPager, as the tests use them: 0 for
		// recent contacts, 1 for phone contacts and 2 for typing a number.
		return ((ViewPager) give.findViewById(R.id.viewPager)).getChildAt(tab);
	}

	static ChatMessageActivity typeNumber(GiveFlowActivity give, String phone) {
		((EditText) page(give, 2).findViewById(R.id.et_phoneNumber)).setText(phone);
		page(give, 2).findViewById(R.id.btn_Commit).performClick();
		return openedChat(give, phone);
	}

	static ChatMessageActivity openedChat(Activity from, String phone) {
		// follow opens the chat, and the title wait below ensures the friend lookup has finished
		// before any send.
		ChatMessageActivity chat = follow(from, ChatMessageActivity.class);
		TextView title = chat.findViewById(R.id.page_title);
		waitFor(() -> title.getText().toString().startsWith("用户")); // the friend's nickname replaces the phone
		return chat;
	}

	/** Types the amount, taps send and, when the confirm dialog opens, confirms it; returns its text. */
	static String send(ChatMessageActivity chat, String amount) {
		// Remembers the latest dialog so that a send opening none can be detected; null then means
		// the amount was refused before any confirmation, for example 9 against a balance of 5.
		Dialog before = ShadowDialog.getLatestDialog();
		((EditText) chat.findViewById(R.id.activity_chat_message_input_edit_text)).setText(amount);
		chat.findViewById(R.id.activity_chat_message_send_button).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		if (confirm == before) {
			return null;
		}
		// Reads the confirmation text, then presses its right button to go ahead; the caller waits
		// for whatever dialog follows.
		String text = ((TextView) confirm.findViewById(R.id.message)).getText().toString();
		confirm.findViewById(R.id.right).performClick();
		return text;
	}

	static Dialog waitForDialog(Dialog after, int viewId) {
		// Waits for a dialog newer than after that also contains viewId, so neither a stale dialog
		// nor a new dialog of another kind is taken.
		waitFor(() -> ShadowDialog.getLatestDialog() != after && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
		return ShadowDialog.getLatestDialog();
	}

	static int row(ListView list, String phone) {
		// Scans every item, headers included; phone.equals simply returns false for an item whose
		// phone is null, and an absent phone fails the test with the phone in the message.
		for (int i = 0; i < list.getCount(); i++) {
			if (phone.equals(((InviteUserEntity) list.getItemAtPosition(i)).getPhone())) {
				return i;
			}
		}
		throw new AssertionError(phone + " not listed");
	}

	@Test
	public void givesCoinsToAPhoneContactWithThePayPassword() {
		String friend = registerNew();
		// The first account is the friend; the account registered second does the sending.
		registerNew();
		earnCoins();
		setPayPassword(Robolectric.buildActivity(PayPwdSetActivity.class, new Intent().putExtra("isNewSet", true)).setup().get());
		contacts.add(new String[] { "张三", friend });
		// One sign-in gave the sender 5 coins.
		GiveFlowActivity give = openGiveFlow(5);

		ListView phoneContacts = page(give, 1).findViewById(R.id.list);
		// Two items: the single contact under its letter header.
		waitFor(() -> phoneContacts.getCount() == 2);
		phoneContacts.performItemClick(null, row(phoneContacts, friend), 0);
		ChatMessageActivity chat = openedChat(give, friend);
		assertEquals("确定送3流量币给" + friend + "吗？", send(chat, "3"));
		// With no password-free limit set, the pay-password dialog follows the confirmation.
		Dialog pay = waitForDialog(ShadowDialog.getLatestDialog(), R.id.mobYzm_et_setPwd);
		((EditText) pay.findViewById(R.id.mobYzm_et_setPwd)).setText(PAY_PWD);
		pay.findViewById(R.id.dimssion_familly_jindan_determine).performClick();
		ListView records = chat.findViewById(R.id.activity_joke_listview_ID);
		waitFor(() -> records.getCount() == 3); // header, the transfer, footer
		// The stored balance is 5 minus 3, which leaves 2.
		assertEquals(2, UserPreferenceStore.getLiuliangbi(chat));
		assertNotEquals("请输入大于0的数目", ShadowToast.getTextOfLatestToast());

		records.performItemClick(null, 1, 0);
		Activity detail = follow(chat, ChatMesseageDetailActivity.class);
		// The detail screen shows the transfer as a debit of 3.
		assertEquals("-3", ((TextView) detail.findViewById(R.id.chat_message_detail_values)).getText().toString());

		chat.findViewById(R.id.chat_message_recharge_layout).performClick();
		// The recharge link passes the friend's phone on to the recharge screen.
		assertEquals(friend, started(chat, RechargeFlowToMobileActivity.class).getStringExtra("phone"));

		// The friend is now a recent contact: from the server online, from the local DB offline.
		ListView recent = page(openGiveFlow(2), 0).findViewById(R.id.contact_listview);
		waitFor(() -> recent.getCount() == 1);
		// With no active network, the next screen reads its recent contacts from local storage
		// instead of the server.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		GiveFlowActivity offline = openGiveFlow(2);
		ListView cached = page(offline, 0).findViewById(R.id.contact_listview);
		waitFor(() -> cached.getCount() == 1);
		// Having a recent contact keeps the pager on tab 0; an empty recent list moves it to the
		// number tab.
		assertEquals(0, ((ViewPager) offline.findViewById(R.id.viewPager)).getCurrentItem());
		cached.performItemClick(null, 0, 0);
		assertEquals(friend, started(offline, ChatMessageActivity.class).getStringExtra("phone"));
	}

	@Test
	public void withNoRecentContactsTheNumberTabOpensAndChecksTheNumber() {
		String me = registerNew();
		GiveFlowActivity give = openGiveFlow(0);
		ViewPager pager = give.findViewById(R.id.viewPager);
		// With no recent contacts, the pager switches to the number tab on its own.
		waitFor(() -> pager.getCurrentItem() == 2);

		EditText number = page(give, 2).findViewById(R.id.et_phoneNumber);
		View commit = page(give, 2).findViewById(R.id.btn_Commit);
		// Each pair is an input and the toast it must raise: a ten-digit number, an 11-digit
		// number with a prefix the app refuses, and the user's own number.
		String[][] refused = { { "1861234567", give.getString(R.string.inputphone) },
				{ "16012345678", give.getString(R.string.usphone) }, { me, "不能赠送给自己" } };
		for (String[] c : refused) {
			number.setText(c[0]);
			commit.performClick();
			assertEquals(c[1], ShadowToast.getTextOfLatestToast());
		}
		String other = newPhone();
		number.setText(other);
		commit.performClick();
		// A valid number belonging to someone else starts the chat with that number as the phone
		// extra.
		assertEquals(other, started(give, ChatMessageActivity.class).getStringExtra("phone"));
		// the system may make the screen again, its pages with it
		Robolectric.buildActivity(GiveFlowActivity.class, give.getIntent()).setup().recreate();
	}

	@Test
	public void phoneContactsSortByPinyinUnderLettersWithAnIndexAndSearch() {
		registerNew();
		// The names mix Chinese, Latin in both cases and digit-led names, plus a row with a null
		// number.
		contacts.add(new String[] { "张三", "18600000001" });
		contacts.add(new String[] { "李四", "+86 185-0000-1111" });
		contacts.add(new String[] { "bob", "(186) 0000 0003" });
		contacts.add(new String[] { "Alice", "18600000004" });
		contacts.add(new String[] { "10086", "10086" });
		contacts.add(new String[] { "9号", "18600000091" });
		contacts.add(new String[] { "1号", "18600000092" });
		contacts.add(new String[] { "5号", "18600000093" });
		contacts.add(new String[] { "空号", null });
		// Adds 20 more Z names, 张a to 张t, with 11-digit numbers; for example, i = 10 gives
		// 18600000010. This makes the list long enough that sections further down have to be
		// scrolled to.
		for (int i = 10; i < 30; i++) {
			contacts.add(new String[] { "张" + (char) ('a' + i - 10), "186000000" + i });
		}
		GiveFlowActivity give = openGiveFlow(0);
		ListView list = page(give, 1).findViewById(R.id.list);
		// The list holds 32 entries, letter headers and contacts together, once the provider's
		// rows have been read and sorted.
		waitFor(() -> list.getCount() == 32);
		StringBuilder order = new StringBuilder();
		for (int i : new int[] { 0, 1, 2, 3, 4, 5, 28, 29, 30, 31 }) {
			InviteUserEntity e = (InviteUserEntity) list.getItemAtPosition(i);
			order.append(e.isTitle() ? e.getTitle() : e.getName()).append(' ');
		}
		// Names sort under their pinyin initial, and Latin names sort regardless of case;
		// digit-led names fall under # at the end, in digit order.
		assertEquals("A Alice B bob L 李四 # 1号 5号 9号 ", order.toString());
		// The +86 prefix, the spaces and the dashes are removed from 李四's number, leaving
		// 18500001111.
		assertEquals("18500001111", ((InviteUserEntity) list.getItemAtPosition(5)).getPhone());
		assertEquals("Z", ((InviteUserEntity) list.getItemAtPosition(6)).getTitle());

		// Touching L on the side index brings the L header to the top.
		LetterView index = page(give, 1).findViewById(R.id.letter_view);
		// The index is treated as 27 equal bands, A to Z plus one more; L is band 12 counting from
		// 0, so the touch lands at 12.5/27 of the height.
		float y = (12 + 0.5f) * index.getHeight() / 27;
		index.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, y, 0));
		// Position 4 is the L header, which the touch brings to the top.
		waitFor(() -> list.getFirstVisiblePosition() == 4);

		// Search by name, pinyin or number, then open the chat for the match.
		give.findViewById(R.id.search).performClick();
		SearchActivity search = follow(give, SearchActivity.class);
		EditText input = search.findViewById(R.id.contact_search_input);
		ListView found = search.findViewById(R.id.contact_list);
		input.setText("王");
		// A name with no match shows the empty view.
		assertEquals(View.VISIBLE, search.findViewById(R.id.contact_empty_view).getVisibility());
		for (String query : new String[] { "1111", "lisi", "李" }) {
			input.setText(query);
			// 李四 is found by digits, by pinyin or by character, and each search lists two items,
			// with the match at position 1.
			assertEquals(query, 2, found.getCount());
		}
		found.performItemClick(null, 1, 0);
		assertEquals("18500001111", started(search, ChatMessageActivity.class).getStringExtra("phone"));
		// Choosing a match starts the chat and finishes the search screen.
		assertTrue(search.isFinishing());

		// the earn screen reads the same contacts into the cache, which the search screen then lists
		Robolectric.buildActivity(EarnFlowActivity.class).setup();
		// Waits until the earn screen's load has filled the static cache, which the before-method
		// had cleared.
		waitFor(() -> CachedDataLoadTask.cachedData != null);
		SearchActivity cached = Robolectric.buildActivity(SearchActivity.class).setup().get();
		// A search screen built now lists as many entries as the contacts tab, read from that
		// cache.
		assertEquals(list.getCount(), ((ListView) cached.findViewById(R.id.contact_list)).getCount());
	}

	@Test
	public void amountWithinBalanceThenPasswordFreeUnderTheLimitElseThePayPassword() {
		String friend = registerNew();
		registerNew();
		earnCoins();
		ChatMessageActivity chat = typeNumber(openGiveFlow(5), friend);
		// 9 is more than the balance of 5, so no confirmation opens and the not-enough-balance
		// toast shows.
		assertNull(send(chat, "9"));
		assertEquals(chat.getString(R.string.error_msg_balance_not_enough), ShadowToast.getTextOfLatestToast());

		// No pay password yet: the prompt leads to setting one.
		send(chat, "2");
		// With no pay password set, the confirmation leads to a prompt whose button opens the
		// pay-password screen.
		Dialog prompt = waitForDialog(ShadowDialog.getLatestDialog(), R.id.dialog_txt);
		prompt.findViewById(R.id.dimssion_familly_jindan_determine).performClick();
		setPayPassword(follow(chat, PayPwdSetActivity.class));

		// A password-free limit of 2 (set as the settings screen sends it): 2 coins go without the password.
		boolean[] set = { false };
		// Sends the password-free limit request the way the settings screen builds it, with the
		// auth token, the encrypted pay password and a limit of 2; set[0] becomes true only when
		// the reply contains code 0.
		RequestQueueHolder.getRequestQueue(chat).add(new FreeBalanceSetRequest(UserPreferenceStore.getAuthToken(chat),
				ResponseUtil.encrypt(PAY_PWD), 2).createRequest(chat, ApiUrls.setFreeBalanceUrl, new ResponseListener() {
					public void onSuccess(String response) { set[0] = response.contains("\"code\":0"); }
					public void onError(VolleyError error) {}
				}));
		waitFor(() -> set[0]);
		send(chat, "2");
		// 2 is within the limit, so it goes through with no password: 5 minus 2 leaves 3.
		waitFor(() -> UserPreferenceStore.getLiuliangbi(chat) == 3);

		// 3 coins are over the limit: the pay password is asked.
		send(chat, "3");
		// 3 is over the limit of 2, so the pay-password dialog opens.
		assertNotNull(waitForDialog(ShadowDialog.getLatestDialog(), R.id.mobYzm_et_setPwd));
	}

	@Test
	public void aWrongPayPasswordOpensItsDialogThenVoiceVerification() {
		String friend = registerNew();
		registerNew();
		earnCoins();
		setPayPassword(Robolectric.buildActivity(PayPwdSetActivity.class, new Intent().putExtra("isNewSet", true)).setup().get());
		ChatMessageActivity chat = typeNumber(openGiveFlow(5), friend);
		// Three wrong passwords: the first two each bring up the wrong-password dialog, which its
		// right button closes, and the third leads to voice verification instead.
		for (int attempt = 1; attempt <= 3; attempt++) {
			send(chat, "1");
			Dialog pay = waitForDialog(ShadowDialog.getLatestDialog(), R.id.mobYzm_et_setPwd);
			((EditText) pay.findViewById(R.id.mobYzm_et_setPwd)).setText("000000");
			pay.findViewById(R.id.dimssion_familly_jindan_determine).performClick();
			if (attempt < 3) {
				Dialog wrong = waitForDialog(pay, R.id.message);
				assertEquals(chat.getString(R.string.act_pay_pwd_wrong), ((TextView) wrong.findViewById(R.id.message)).getText().toString());
				wrong.findViewById(R.id.right).performClick();
			}
		}
		// Goes through the started intents until the voice verification screen appears.
		waitFor(() -> {
			Intent next = shadowOf(chat).getNextStartedActivity();
			return next != null && VoiceAuthActivity.class.getName().equals(next.getComponent().getClassName());
		});
		// No wrong attempt moved any coins, so the balance stays at 5.
		assertEquals(5, UserPreferenceStore.getLiuliangbi(chat));
	}
}
