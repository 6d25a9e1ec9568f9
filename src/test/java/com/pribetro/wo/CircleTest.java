/*
 * Drives the app's friends-circle screens end to end against the replacement server from
 * AppTestCase. Helpers register accounts (optionally under an invite code), log in, join the
 * circle and open its home screen; each one waits on the main looper until the server's answer
 * shows up (a new auth token, a finishing activity, a loaded view) before the next step. The
 * logged-in account is kept in UserPreferenceStore and shared by every activity a test builds, so
 * the most recent login decides whose data a screen shows. Contacts feeds a fixed contact list
 * through a content provider.
 */
package com.pribetro.wo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.database.*;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.*;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pribetro.wo.activity.*;
import com.pribetro.wo.activity.login.*;
import com.pribetro.wo.activity.social.*;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.response.CirclerRecodeQueryResponse.CirclerRecodeQueryItem;
import com.pribetro.wo.response.InviteUserEntity;
import com.pribetro.wo.util.*;
import com.pribetro.wo.widget.MyPagerGalleryView;
import com.pribetro.wo.widget.VerticalScrollTextView;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.Instant;
import java.util.*;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

/** The friends circle and inviting friends, from the main screen against the replacement server. */
public class CircleTest extends AppTestCase {

	/**
	 * Throws ClassCastException if the view with this id is not an EditText.
	 */
	static void set(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** A new account registered with code as its invite code, logged in. */
	static String registerInvited(String code) {
		// Follows the same steps as AppTestCase.register, plus the invite code, but waits only for
		// the token to change, not for isLoggedIn.
		String phone = newPhone();
		RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		set(r, R.id.et_phone, phone);
		// The server records the code it sends, so the wait ends once the code exists and the next
		// line can read it back.
		r.onGetVerifyCode(null);
		waitFor(() -> server.lastCode(phone) != null);
		set(r, R.id.et_check_code, server.lastCode(phone));
		set(r, R.id.et_password, "secret123");
		set(r, R.id.et_confirm_password, "secret123");
		set(r, R.id.et_invite_code, code);
		((CheckBox) r.findViewById(R.id.cb_protocol)).setChecked(true);
		// Keeps the token from before, so the wait needs a new one; a token left over from an
		// earlier account in this test would otherwise end the wait at once.
		String before = UserPreferenceStore.getAuthToken(r);
		r.onNextClick(null);
		waitFor(() -> !UserPreferenceStore.getAuthToken(r).equals(before));
		return phone;
	}

	/**
	 * Uses the password that every helper here registers with, and ends once the server has issued
	 * a token different from the current one.
	 */
	static void login(String phone) {
		LoginActivity l = Robolectric.buildActivity(LoginActivity.class).setup().get();
		set(l, R.id.et_phone, phone);
		set(l, R.id.et_pwd, "secret123");
		String before = UserPreferenceStore.getAuthToken(l);
		l.findViewById(R.id.btn_login).performClick();
		waitFor(() -> !UserPreferenceStore.getAuthToken(l).equals(before));
	}

	/**
	 * Leaves the agreement box as it starts; the next step only sends while the box is checked, so
	 * an unchecked start would make waitFor fail after thirty seconds.
	 */
	static void joinCircle() {
		JoinSocialActivity join = Robolectric.buildActivity(JoinSocialActivity.class).setup().get();
		join.findViewById(R.id.btn_next_step).performClick();
		waitFor(join::isFinishing);
	}

	/** A circle member and a friend who joined under it and signed in today; the member is logged in. */
	static String[] memberWithFriend() {
		String member = registerNew();
		joinCircle();
		// The argument is evaluated before registerInvited runs, so the uid belongs to the member
		// and not to the friend.
		String friend = registerInvited(UserPreferenceStore.getUid(RuntimeEnvironment.getApplication()));
		joinCircle();
		SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
		View button = sign.findViewById(R.id.sign_button);
		// The button counts as ready only once it is enabled; after the tap it turns disabled, and
		// the test takes that as the sign-in being recorded.
		waitFor(button::isEnabled);
		sign.onSignClick(button);
		waitFor(() -> !button.isEnabled());
		// Logs back in as the member, so screens opened next show the member's data.
		login(member);
		return new String[] { member, friend };
	}

	/**
	 * Expects a member who has joined the circle and is logged in; returns only after the balance
	 * view exists, although its value may still be loading.
	 */
	static SocialActivity openCircle() {
		HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
		waitFor(() -> home.findViewById(R.id.apply_join) != null);
		home.findViewById(R.id.apply_join).performClick();
		SocialActivity social = follow(home, SocialActivity.class);
		waitFor(() -> social.findViewById(R.id.myincome_tv_balance) != null);
		return social;
	}

	@Test
	public void joinsTheCircleFromTheHomeTab() {
		registerNew();
		HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
		waitFor(() -> home.findViewById(R.id.apply_join) != null);
		home.findViewById(R.id.apply_join).performClick();
		JoinSocialActivity join = follow(home, JoinSocialActivity.class);
		// The agreement text arrives from the server, so its first non-empty value shows the
		// screen has loaded.
		waitFor(() -> text(join, R.id.social_check_join).length() > 0);
		// without the agreement nothing is sent
		((CheckBox) join.findViewById(R.id.cb_check)).setChecked(false);
		join.findViewById(R.id.btn_next_step).performClick();
		// The refusal is a toast raised on the click itself, so it is checked with no wait.
		assertEquals(join.getString(R.string.message_agree_tips), ShadowToast.getTextOfLatestToast());
		assertFalse(join.isFinishing());
		((CheckBox) join.findViewById(R.id.cb_check)).setChecked(true);
		join.findViewById(R.id.btn_next_step).performClick();
		waitFor(join::isFinishing);
		assertTrue(UserPreferenceStore.isCircleSet(join));
		SocialActivity social = follow(join, SocialActivity.class);
		// A member who has just joined has no earnings, so the balance must settle at "0".
		waitFor(() -> social.findViewById(R.id.myincome_tv_balance) != null
				&& text(social, R.id.myincome_tv_balance).equals("0"));
		// no records yet: the earnings list shows its empty view, not the loading one
		social.findViewById(R.id.myincome_view_layout).performClick();
		YestodayEarningsActivity records = follow(social, YestodayEarningsActivity.class);
		// Waits for the empty view rather than counting rows, because an empty answer and an
		// answer still on its way both leave zero rows.
		waitFor(() -> records.findViewById(R.id.noDataLayout).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, records.findViewById(R.id.loadingLayout).getVisibility());
	}

	@Test
	public void circleHomeShowsTotalsAndShares() {
		String[] phones = memberWithFriend();
		SocialActivity social = openCircle();
		// With memberWithFriend's setup the balance reads 1 and the friend count one person.
		waitFor(() -> text(social, R.id.myincome_tv_balance).equals("1"));
		assertEquals("1人", text(social, R.id.myincome_tv_friend_count));
		ListView list = (ListView) social.findViewById(R.id.list_social);
		// the header is built (and the circle asked) once, however often the list lays it out
		assertSame(list.getAdapter().getView(1, null, list), list.getAdapter().getView(1, null, list));

		social.findViewById(R.id.rightButton).performClick();
		// The share popup's buttons are reached by calling onClick directly with a plain View that
		// carries each button's id.
		View item = new View(social);
		item.setId(R.id.share_email);
		social.onClick(item);
		// The mail share opens a chooser, and the mail intent is carried inside it as
		// EXTRA_INTENT.
		Intent chooser = shadowOf(social).getNextStartedActivity();
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", mail.getType());
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("jiaru?uid=" + UserPreferenceStore.getUid(social)));
		social.findViewById(R.id.rightButton).performClick();
		item.setId(R.id.share_weixinFriend);
		social.onClick(item);
		// This channel is checked only by the package of the app the intent targets.
		assertEquals("com.tencent.mm", shadowOf(social).getNextStartedActivity().getComponent().getPackageName());
		social.findViewById(R.id.rightButton).performClick();
		item.setId(R.id.share_code);
		social.onClick(item);
		Intent sms = shadowOf(social).getNextStartedActivity();
		// The code share opens the next screen with share_type 2.
		assertEquals(2, sms.getIntExtra("share_type", 0));
	}

	@Test
	public void earningsScreensAndRecordsByDate() throws Exception {
		memberWithFriend();
		SocialActivity social = openCircle();
		waitFor(() -> text(social, R.id.myincome_tv_balance).equals("1"));
		social.findViewById(R.id.myincome_layout_invite_friend).performClick();
		TotalEarningsActivity total = follow(social, TotalEarningsActivity.class);
		assertEquals("1流量币", text(total, R.id.coinCountText));
		assertEquals("1人", text(total, R.id.friendCountText));
		social.findViewById(R.id.myincome_view_layout).performClick();
		YestodayEarningsActivity records = follow(social, YestodayEarningsActivity.class);
		// Two rows: one title row for today's date and the single record under it.
		waitFor(() -> records.adapter.getCount() == 2);
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		assertTrue(records.adapter.getItems().get(0).isTitle());
		assertEquals(today, records.adapter.getItems().get(0).getDate());
		// one title row before the first record of each date
		Method group = YestodayEarningsActivity.class.getDeclaredMethod("groupByDate", List.class);
		group.setAccessible(true);
		// Worked example: dates 09-02, 09-02, 09-01 become title, item, item, title, item, so five
		// rows, with titles at 0 and 3.
		List<CirclerRecodeQueryItem> in = new Gson().fromJson("[{date:'2015-09-02',points:1},{date:'2015-09-02',points:2},"
				+ "{date:'2015-09-01',points:3}]", new TypeToken<List<CirclerRecodeQueryItem>>() { }.getType());
		List<?> out = (List<?>) group.invoke(records, in);
		assertEquals(5, out.size());
		assertTrue(((CirclerRecodeQueryItem) out.get(0)).isTitle() && ((CirclerRecodeQueryItem) out.get(3)).isTitle());
		// The second input record lands at output index 2 as the very same object, so grouping
		// inserts titles and does not copy records.
		assertSame(in.get(1), out.get(2));
	}

	/** A view of the list's header rows. */
	static View find(ListView list, int id) {
		// Builds each header row through the adapter and searches it; returns null when no header
		// holds the id.
		for (int i = 0; i < list.getHeaderViewsCount(); i++) {
			View v = list.getAdapter().getView(i, null, list).findViewById(id);
			if (v != null) {
				return v;
			}
		}
		return null;
	}

	static void tick() {
		// Moves the main looper's clock on by 200 ms, so messages posted with a delay run; idle
		// alone runs only messages already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	@Test
	public void friendsTipsAsksAndRewardRecords() {
		String[] phones = memberWithFriend();
		SocialActivity social = openCircle();
		social.findViewById(R.id.title_message_center).performClick();
		RecommendFriendsActivity friends = follow(social, RecommendFriendsActivity.class);
		// memberWithFriend gives the member exactly one friend.
		waitFor(() -> friends.adapter.getItems().size() == 1);
		ListView list = (ListView) friends.findViewById(R.id.list_recommend_friends);
		assertEquals(View.VISIBLE, find(list, R.id.rl_share).getVisibility());
		assertEquals("1", ((TextView) find(list, R.id.tv_friend_nickname)).getText().toString());
		View row = friends.adapter.getView(0, null, list);
		// The row name is a fixed prefix plus the last four digits of the friend's eleven-digit
		// number: substring(7) of 186xxxxyyyy is yyyy.
		assertEquals("用户" + phones[1].substring(7), ((TextView) row.findViewById(R.id.name)).getText().toString());
		row.findViewById(R.id.tip_btn).performClick();
		// Ticks the clock on each round of the wait, so delayed work can run before the toast is
		// checked.
		waitFor(() -> { tick(); return "打赏成功，送出1个流量币".equals(ShadowToast.getTextOfLatestToast()); });
		row.findViewById(R.id.tip_btn).performClick();
		// A second tip to the same friend is refused by the server with a different toast.
		waitFor(() -> "已经打赏过了".equals(ShadowToast.getTextOfLatestToast()));
		find(list, R.id.tv_invite_qq).performClick();
		waitFor(() -> "已向1位好友求打赏".equals(ShadowToast.getTextOfLatestToast()));

		// the friend sees the member as its recommender, the member's card and the tip received
		login(phones[1]);
		SocialActivity social2 = openCircle();
		social2.findViewById(R.id.title_message_center).performClick();
		RecommendFriendsActivity mine = follow(social2, RecommendFriendsActivity.class);
		ListView ml = (ListView) mine.findViewById(R.id.list_recommend_friends);
		// For the friend, the header shows the recommender block, named after the member's last
		// four digits.
		waitFor(() -> find(ml, R.id.rl_invite).getVisibility() == View.VISIBLE);
		assertEquals("用户" + phones[0].substring(7), ((TextView) find(ml, R.id.tv_invite_sms)).getText().toString());
		find(ml, R.id.rl_user_info).performClick();
		FriendTotalEarningsActivity card = follow(mine, FriendTotalEarningsActivity.class);
		waitFor(() -> text(card, R.id.tv_user_income_people).equals("1人"));
		mine.findViewById(R.id.layout_history_reward).performClick();
		RewardRecordActivity rewards = follow(mine, RewardRecordActivity.class);
		ListView rl = (ListView) rewards.findViewById(R.id.list);
		// The adapter count includes header and footer rows, so one reward record gives frame + 1.
		int frame = rl.getHeaderViewsCount() + rl.getFooterViewsCount();
		waitFor(() -> rl.getAdapter().getCount() == frame + 1);
		// The first data row sits right after the header rows.
		View reward = rl.getAdapter().getView(rl.getHeaderViewsCount(), null, rl);
		assertEquals(ResponseUtil.formatPhone(phones[0]), ((TextView) reward.findViewById(R.id.phone)).getText().toString());
	}

	@Test
	public void friendsLoadTenAtATimeAndTheNextPageAppends() {
		String inviter = registerNew();
		for (int i = 0; i < 11; i++) {
			// Eleven calls give the inviter one item more than the first page holds.
			MessagesTest.member(inviter);
		}
		RecommendFriendsActivity friends = Robolectric.buildActivity(RecommendFriendsActivity.class).setup().get();
		// The first load stops at ten; onLoadMore asks for the next page and adds the eleventh
		// item to the same list.
		waitFor(() -> friends.adapter.getItems().size() == 10);
		friends.onLoadMore();
		waitFor(() -> friends.adapter.getItems().size() == 11);
	}

	@Test
	public void bindsARecommender() {
		// The inviter is registered first; registering me second leaves me logged in.
		String inviter = registerNew();
		String me = registerNew();
		joinCircle();
		HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
		home.findViewById(R.id.tab_layout_home_profile).performClick();
		// The profile tab builds its views asynchronously, so the wait covers both a missing view
		// and a hidden one.
		waitFor(() -> home.findViewById(R.id.friends_rl) != null && home.findViewById(R.id.friends_rl).isShown());
		home.findViewById(R.id.friends_rl).performClick();
		// The controller is kept so the screen can be taken through its lifecycle again after
		// binding.
		ActivityController<RecommendFriendsActivity> fc = Robolectric.buildActivity(RecommendFriendsActivity.class,
				shadowOf(home).getNextStartedActivity()).setup();
		RecommendFriendsActivity friends = fc.get();
		ListView list = (ListView) friends.findViewById(R.id.list_recommend_friends);
		waitFor(() -> find(list, R.id.rl_share).getVisibility() == View.VISIBLE);
		find(list, R.id.rl_share).performClick();
		RecommendPhoneActivity bind = follow(friends, RecommendPhoneActivity.class);
		EditText input = (EditText) bind.findViewById(R.id.et_phone_input);
		// Seven digits are rejected on the device with a toast, before any dialog or request.
		input.setText("1860000");
		bind.findViewById(R.id.btn_next_step).performClick();
		assertEquals(bind.getString(R.string.message_phone_invalid), ShadowToast.getTextOfLatestToast());
		// The user's own number passes the local check, shows the confirm dialog, and is refused
		// only by the server.
		input.setText(me);
		bind.findViewById(R.id.btn_next_step).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok_button).performClick();
		waitFor(() -> "不能绑定自己".equals(ShadowToast.getTextOfLatestToast()));
		// the number picked from the contacts
		bind.findViewById(R.id.iv_icon_search).performClick();
		Intent pick = shadowOf(bind).getNextStartedActivityForResult().intent;
		// The picker's result carries the chosen number in the "mobile" extra, and the screen
		// copies it into the input.
		shadowOf(bind).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("mobile", inviter));
		assertEquals(inviter, input.getText().toString());
		bind.findViewById(R.id.btn_next_step).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok_button).performClick();
		waitFor(bind::isFinishing);
		assertEquals("邀请人添加成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(inviter, UserPreferenceStore.getRecommendFriendPhone(bind));
		// back on the friends screen the recommender shows
		fc.pause().stop().restart().start().resume();
		waitFor(() -> find(list, R.id.rl_invite).getVisibility() == View.VISIBLE);
		assertEquals("用户" + inviter.substring(7), ((TextView) find(list, R.id.tv_invite_sms)).getText().toString());
	}

	/** The phone's contacts, as the device's contacts provider would give them. */
	public static class Contacts extends ContentProvider {
		/**
		 * The rows must be set before any query runs; the provider returns them for every query.
		 */
		static String[][] rows;
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			// Ignores the uri, projection, selection and sort order; the sort key repeats the
			// display name.
			MatrixCursor c = new MatrixCursor(new String[] { Phone.DISPLAY_NAME, Phone.NUMBER, Phone.SORT_KEY_PRIMARY });
			for (String[] r : rows) {
				c.addRow(new Object[] { r[0], r[1], r[0] });
			}
			return c;
		}
		/**
		 * The provider is read-only: writes change nothing and report zero rows or null.
		 */
		@Override public String getType(Uri u) { return null; }
		@Override public Uri insert(Uri u, ContentValues v) { return null; }
		@Override public int delete(Uri u, String s, String[] a) { return 0; }
		@Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void invitesContactsThatHaveNoAccount() {
		String known = registerNew();
		String stranger = newPhone();
		// The stranger's number is written with a +86 prefix and a dash, so the later check on the
		// selected phone shows those are removed; Bob's number shares known's first ten digits and
		// ends in 9.
		Contacts.rows = new String[][] { { "张三", "+86 " + stranger.substring(0, 3) + "-" + stranger.substring(3) }, { "李四", known },
				{ "Bob", "1" + known.substring(1, 10) + "9" } };
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		// The contact cache is static, so it is cleared for these rows to be loaded.
		CachedDataLoadTask.cachedData = null;
		// A third account logs in and invites; the contacts belong to it.
		registerNew();
		joinCircle();
		SocialActivity social = openCircle();
		// The circle screen starts the contact load, and the cache fills with all three contacts.
		waitFor(() -> CachedDataLoadTask.cachedData != null && CachedDataLoadTask.cachedData.size() == 3);

		// from the share popup: the contact list, with the sync marking who has an account
		social.findViewById(R.id.rightButton).performClick();
		View item = new View(social);
		item.setId(R.id.share_code);
		social.onClick(item);
		InviteFriendActivity invite = follow(social, InviteFriendActivity.class);
		ListView list = (ListView) invite.findViewById(R.id.inviteList);
		// The sync with the server marks 李四, whose number has an account, as registered.
		waitFor(() -> rowOf(invite, "李四").isRegistered());
		// Contacts are sorted and grouped under a letter title row: B, L and Z.
		assertEquals("[B, Bob, L, 李四, Z, 张三]", names(invite.adapter.getItems()));
		assertFalse(rowOf(invite, "张三").isRegistered());
		// 张三 is two rows after 李四, past the Z title row.
		int li = invite.adapter.getItems().indexOf(rowOf(invite, "李四")), zhang = li + 2;
		assertEquals(View.VISIBLE, invite.adapter.getView(li, null, list).findViewById(R.id.iv_invite_registered).getVisibility());
		// The list positions are one more than the adapter indexes, the offset of one header row;
		// tapping the registered contact selects nothing.
		list.performItemClick(invite.adapter.getView(li, null, list), li + 1, 0);
		list.performItemClick(invite.adapter.getView(zhang, null, list), zhang + 1, 0);
		// Only the stranger counts, so the button shows one selected.
		assertEquals("邀请(1)", text(invite, R.id.invite));
		assertEquals(stranger, invite.selectedUsers.get(0).getPhone());
		// (send is left out: its unused SmsManager.divideMessage needs an SMS service the host lacks)

		// from the circle banner: the channel picker, whose taps wait for the sync
		MyPagerGalleryView banner = (MyPagerGalleryView) social.findViewById(R.id.cust_gallery_view);
		waitFor(() -> !banner.isImageListEmpty());
		banner.onItemClick(null, null, 0, 0);
		InviteShareActivity share = follow(social, InviteShareActivity.class);
		// Taps again on each round, since a tap before the sync ends starts nothing.
		waitFor(() -> { share.findViewById(R.id.wechat).performClick(); return shadowOf(share).peekNextStartedActivity() != null; });
		assertTrue(shadowOf(share).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).contains("uid=" + UserPreferenceStore.getUid(share) + " "));
		share.findViewById(R.id.inviteFriends).performClick();
		InviteFriendActivity contacts = follow(share, InviteFriendActivity.class);
		((EditText) contacts.findViewById(R.id.broadcast_search_edittext)).setText("bo");
		assertEquals("[B, Bob]", names(contacts.adapter.getItems()));
	}

	/**
	 * Returns null when no row has the name.
	 */
	static InviteUserEntity rowOf(InviteFriendActivity a, String name) {
		for (InviteUserEntity u : a.adapter.getItems()) {
			if (name.equals(u.getName())) {
				return u;
			}
		}
		return null;
	}

	static String names(List<InviteUserEntity> users) {
		List<String> names = new ArrayList<String>();
		for (InviteUserEntity u : users) {
			// Title rows are listed by their letter, the others by name.
			names.add(u.isTitle() ? u.getTitle() : u.getName());
		}
		return names.toString();
	}

	@Test
	public void theScrollingCountsPauseWithoutHoldingTheScreen() {
		// Built with no attributes and laid out at 300 by 100, so onDraw has a size to draw into.
		VerticalScrollTextView counts = new VerticalScrollTextView(app(), null);
		counts.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
		counts.layout(0, 0, 300, 100);
		Canvas canvas = new Canvas(Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888));
		// offsets 0, 3, ..., 99: the last frame is the pause position (timed by the wall clock, as
		// the host's own clock stands still)
		for (int frame = 0; frame <= 33; frame++) {
			Instant start = Instant.now();
			counts.onDraw(canvas);
			assertTrue(Duration.between(start, Instant.now()).toMillis() < 1500);
		}
	}
}
