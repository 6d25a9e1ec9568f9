/*
 * Robolectric tests of the coin and data-package flows against the local test server, each
 * starting from a freshly registered user with 0 coins. Screens are chained by follow, which turns
 * the next recorded start intent into a real activity, and by returnTo, which hands a finished
 * child's result to its parent. Coins arrive as in the app: PayStandIn.setPaid(true), a finished
 * BuyPayActivity, then server.orderPaid for that phone's last order. The api and balance helpers
 * read the server directly, so the tests can compare what the screens show with the server's data.
 */
package com.pribetro.wo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pribetro.pay.PayStandIn;
import com.pribetro.wo.activity.AccountDetailActivity;
import com.pribetro.wo.activity.BuyFlowActivity;
import com.pribetro.wo.activity.EarnFlowActivity;
import com.pribetro.wo.activity.HomeFragmentActivity;
import com.pribetro.wo.activity.RechargeCodeToFlowActivity;
import com.pribetro.wo.activity.SelectFriendActivity;
import com.pribetro.wo.activity.TicketTabActivity;
import com.pribetro.wo.activity.buypackage.AvailableTicketListActivity;
import com.pribetro.wo.activity.buypackage.BuyPackagePayActivity;
import com.pribetro.wo.activity.buypackage.BuyPackagePaySuccessActivity;
import com.pribetro.wo.activity.buypackage.PackageRecordListActivity;
import com.pribetro.wo.activity.buypackage.RechargeFlowToMobileActivity;
import com.pribetro.wo.activity.setting.PayPwdSetActivity;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.wxapi.BuyPayActivity;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The money jobs from the home tab or the link that opens them: account detail, buying coins
 * (BuyPayActivity and the payment stand-in), exchanging coins for a data package (tickets, pay
 * password, password-free limit, too few coins), the ticket lists and recharge codes. Coins come as
 * the app gets them: a paid order through the stand-in and the server's orderPaid.
 */
public class MoneyTest extends AppTestCase {

	/**
	 * Waits for a start to be recorded, consumes only the next one, and fails if it is another
	 * class; earlier unconsumed starts therefore break later calls, which is why home() drains the
	 * queue.
	 */
	protected static <T extends Activity> T follow(Activity from, Class<T> type) {
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/** Hands the finished child's result to parent as the activity manager would. */
	static void returnTo(Activity parent, Activity child) {
		// Passes the child's launching intent, result code and result data, so the parent's result
		// handling runs as if the child had finished; the child must already have set its result.
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	static HomeFragmentActivity home() {
		// Empties the application's queue of recorded starts so a later follow sees only new ones.
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
			// drops what the register screen started
		}
		HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
		// The coin area is awaited because the home tab's content may appear after setup.
		waitFor(() -> home.findViewById(R.id.liuliangbi_plcae) != null);
		return home;
	}

	static String text(Object in, int id) {
		// Accepts an Activity, a Dialog or a View; any other object throws ClassCastException.
		View v = in instanceof Activity ? ((Activity) in).findViewById(id) : in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((View) in).findViewById(id);
		return ((TextView) v).getText().toString();
	}

	static boolean shows(View root, String text) {
		ArrayList<View> found = new ArrayList<View>();
		// FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case, so
		// partial text is enough.
		root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return !found.isEmpty();
	}

	static Dialog dialog() {
		// The latest dialog may already be dismissed; callers check isShowing.
		return ShadowDialog.getLatestDialog();
	}

	/** The dialog that shows, once one holds a view id (and the text, unless null). */
	static Dialog dialogWith(int id, String text) {
		// Polls until the latest dialog is showing and contains the id, and also the text when one
		// is given.
		waitFor(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(id) != null
				&& (text == null || shows(dialog().getWindow().getDecorView(), text)));
		return dialog();
	}

	static String token() {
		return UserPreferenceStore.getAuthToken(RuntimeEnvironment.getApplication());
	}

	/** The server's reply to endpoint, as any client gets it. */
	static String api(String endpoint, String query) throws Exception {
		// The query is appended as given, so callers must encode it; unlike call in MessagesTest
		// this uses the default proxy settings.
		try (InputStream in = new URL("http://127.0.0.1:" + server.port() + "/v7/" + endpoint + "?" + query).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	static String balance() throws Exception {
		// Keeps only the digits after "balance":, e.g. {"data":{"balance":105}} gives "105"; a
		// reply without that field comes back unchanged and fails the comparison.
		return api("refreshaccountinfo", "token=" + token()).replaceAll(".*\"balance\":(\\d+).*", "$1");
	}

	static int rows(ListView list) {
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The row view of position, scrolled into sight. */
	static View rowAt(ListView list, int position) {
		// Waits for the adapter to reach the position, scrolls there, then waits for layout; the
		// child index is relative to the first visible row, e.g. position 5 with the first visible
		// at 3 is child 2.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
		list.setSelection(position);
		waitFor(() -> list.getFirstVisiblePosition() <= position && position <= list.getLastVisiblePosition()
				&& list.getChildCount() > position - list.getFirstVisiblePosition());
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	static void click(ListView list, int position) {
		// Uses the adapter position as the item id as well.
		list.performItemClick(rowAt(list, position), position, position);
	}

	/** Taps a row as a finger does, so that a clickable child could swallow the tap. */
	static void tap(View row) {
		// Touches the centre of the row through the root view, so hit testing picks the view under
		// the finger; performItemClick would bypass a clickable child.
		int[] at = new int[2];
		row.getLocationInWindow(at);
		float x = at[0] + row.getWidth() / 2f, y = at[1] + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		row.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		row.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		// The click is delivered after the up event through the main looper, hence the 500 ms
		// idle.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** Pays on the buy-coins screen with the stand-in set paid; the payment service tells the server. */
	static BuyPayActivity payPaid(BuyFlowActivity buy, String phone) {
		// setPaid(false) in finally means every other purchase in a test stays unpaid unless it
		// goes through here.
		PayStandIn.setPaid(true);
		try {
			buy.onClick(buy.findViewById(R.id.buy_action));
			BuyPayActivity pay = follow(buy, BuyPayActivity.class);
			waitFor(pay::isFinishing);
			// The app finishing is not enough: the server must also accept orderPaid for the
			// phone's last order before coins appear.
			assertTrue(server.orderPaid(server.lastOrder(phone)));
			return pay;
		} finally {
			PayStandIn.setPaid(false);
		}
	}

	/** Buys the 100 + 5 coins package, paid. */
	static void buyCoins(String phone) {
		// Row 2 is the package of 100 + 5 coins, giving the balance of 105 the tests expect.
		BuyFlowActivity buy = Robolectric.buildActivity(BuyFlowActivity.class).setup().get();
		click((ListView) buy.findViewById(R.id.package_list), 2);
		payPaid(buy, phone);
	}

	/** Sets the pay password on the screen that the checkout's prompt opens. */
	static void setPayPassword(PayPwdSetActivity set, String password) {
		((EditText) set.findViewById(R.id.forgot_psw_new)).setText(password);
		((EditText) set.findViewById(R.id.forgot_psw_confirm)).setText(password);
		// Waits for the stored pay-password flag, which is set only after the server has accepted
		// the password.
		set.findViewById(R.id.btn_next_step).performClick();
		waitFor(() -> UserPreferenceStore.isPayPwdSet(set));
	}

	static PayPwdSetActivity payPasswordScreen() {
		// The isNewSet extra opens the screen for a first password rather than a change.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayPwdSetActivity.class).putExtra("isNewSet", true);
		return Robolectric.buildActivity(PayPwdSetActivity.class, intent).setup().get();
	}

	/** The exchange screen from the home tab, its packages loaded for the stored phone. */
	static RechargeFlowToMobileActivity exchangeScreen(HomeFragmentActivity home) {
		// main_flow_title opens the exchange screen; its national tab's rows are awaited.
		home.findViewById(R.id.main_flow_title).performClick();
		RechargeFlowToMobileActivity exchange = follow(home, RechargeFlowToMobileActivity.class);
		waitFor(() -> packages(exchange, 0) != null && packages(exchange, 0).getChildCount() > 0);
		return exchange;
	}

	static ListView packages(RechargeFlowToMobileActivity exchange, int tab) {
		ViewPager pager = (ViewPager) exchange.findViewById(R.id.pager_tabstrip);
		// Pager child i is tab i (0 the national packages); it is null while the pager has not yet
		// created that page.
		return pager.getChildCount() > tab ? (ListView) pager.getChildAt(tab).findViewById(R.id.listview) : null;
	}

	/** The checkout of the national package at row, its tickets loaded. */
	static BuyPackagePayActivity checkout(RechargeFlowToMobileActivity exchange, int row) {
		click(packages(exchange, 0), row);
		// Tapping a package starts the checkout, whose ticket line is awaited before returning.
		return ticketsLoaded(follow(exchange, BuyPackagePayActivity.class));
	}

	/** The checkout once its tickets have loaded. */
	static BuyPackagePayActivity ticketsLoaded(BuyPackagePayActivity pay) {
		// The ticket line is loaded once its text matches one of the two expected forms.
		waitFor(() -> text(pay, R.id.buyPackageTicketPrice).matches(".*(抵用券|暂无).*"));
		return pay;
	}

	/** Picks ticket row (1 the first, under the list's header) on the checkout's ticket list. */
	static void pickTicket(BuyPackagePayActivity pay, int row) {
		// The row is tapped rather than clicked so the list's own touch handling selects it; the
		// back press sets the result that returnTo hands to the checkout.
		pay.findViewById(R.id.buyPackageTicketChooseLayout).performClick();
		AvailableTicketListActivity tickets = follow(pay, AvailableTicketListActivity.class);
		tap(rowAt((ListView) tickets.findViewById(R.id.ticketListView), row));
		tickets.onBackPressed();
		returnTo(pay, tickets);
	}

	/** Types password in the keypad that shows and confirms it. */
	static void typePassword(String password) {
		// The keypad is any showing dialog that contains the password field.
		Dialog keypad = dialogWith(R.id.dialog_password_view, null);
		((EditText) keypad.findViewById(R.id.dialog_password_view)).setText(password);
		keypad.findViewById(R.id.dialogConfirm).performClick();
	}

	@Test
	public void accountDetailShowsFiguresAndBothRecordTabs() throws Exception {
		// The user buys 105 coins, sets a pay password, and exchanges package row 0 with ticket
		// row 2 (95 due), leaving 10 coins.
		String phone = registerNew();
		buyCoins(phone);
		setPayPassword(payPasswordScreen(), "123456");
		HomeFragmentActivity home = home();
		BuyPackagePayActivity pay = checkout(exchangeScreen(home), 0);
		pickTicket(pay, 2);
		pay.findViewById(R.id.rechargeGiveUpButton).performClick();
		typePassword("123456");
		follow(pay, BuyPackagePaySuccessActivity.class);

		home.findViewById(R.id.liuliangbi_plcae).performClick();
		AccountDetailActivity detail = follow(home, AccountDetailActivity.class);
		ListView list = (ListView) detail.findViewById(R.id.list);
		waitFor(() -> rows(list) == 1);
		// The figures follow the exchange: 105 coins bought, 95 spent, 10 left.
		assertEquals("账户余额：10 流量币", text(detail, R.id.charge_balance));
		assertEquals("105", text(detail, R.id.flow_count));
		assertEquals("95", text(detail, R.id.coin_count));
		assertFalse("10".equals(UserPreferenceStore.getFeNew(detail)));
		// The recharge tab lists the single purchase.
		assertEquals("+105", text(rowAt(list, 0), R.id.value));

		// The transfer tab lists the 95-coin exchange, with the user's phone in its description.
		detail.findViewById(R.id.tab_transfer).performClick();
		waitFor(() -> rows(list) == 1);
		assertEquals("95流量币", text(rowAt(list, 0), R.id.transfer_points));
		assertTrue(text(rowAt(list, 0), R.id.transfer_description).contains(phone));
		// the list's load more asks for the next page, which adds nothing
		TextView footer = (TextView) ((ViewGroup) list.getAdapter().getView(1, null, list)).getChildAt(0);
		((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// Reaching the end of the list starts loading the next page, which shows the footer; it
		// collapses to height 0 when the empty page arrives, and the row count stays 1.
		assertTrue(footer.getLayoutParams().height != 0);
		waitFor(() -> footer.getLayoutParams().height == 0);
		assertEquals(1, rows(list));
		// Switching back to the recharge tab shows the purchase again.
		detail.findViewById(R.id.tab_recharge).performClick();
		assertEquals("+105", text(rowAt(list, 0), R.id.value));
	}

	@Test
	public void buyCoinsFromTheHomeTab() throws Exception {
		String phone = registerNew();
		HomeFragmentActivity home = home();
		home.findViewById(R.id.main_surplus_liuLiangB).performClick();
		// The controller is kept so the screen can be paused and resumed after payment.
		ActivityController<BuyFlowActivity> screen = Robolectric.buildActivity(BuyFlowActivity.class, shadowOf(home).getNextStartedActivity()).setup();
		BuyFlowActivity buy = screen.get();
		// The buy screen lists four packages and a balance of 0.
		waitFor(() -> rows((ListView) buy.findViewById(R.id.package_list)) == 4);
		assertEquals("0", text(buy, R.id.buy_balance));

		// a typed count: a yuan for ten coins
		EditText count = (EditText) buy.findViewById(R.id.point_count);
		// A touch-down on the count field comes before typing, as a finger would; 25 coins at ten
		// per yuan cost 2.50.
		long t = SystemClock.uptimeMillis();
		count.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		count.setText("25");
		assertEquals("2.50", text(buy, R.id.buy_pay_amount));

		buy.findViewById(R.id.buy_description).performClick();
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertTrue(text(popup, R.id.pop_desc_content).startsWith("1元可购买10个流量币"));

		// a package; unpaid, the user is told and no coins come
		click((ListView) buy.findViewById(R.id.package_list), 2);
		assertEquals("100", count.getText().toString());
		assertEquals("10.00", text(buy, R.id.buy_pay_amount));
		// Unpaid, BuyPayActivity finishes with the not-completed toast and the server balance
		// stays 0.
		buy.onClick(buy.findViewById(R.id.buy_action));
		BuyPayActivity unpaid = follow(buy, BuyPayActivity.class);
		waitFor(unpaid::isFinishing);
		assertEquals(buy.getString(R.string.pay_not_completed), ShadowToast.getTextOfLatestToast());
		assertEquals("0", balance());

		payPaid(buy, phone);
		// Pausing and resuming makes the screen read the balance again, now 105.
		screen.pause().resume();
		waitFor(() -> "105".equals(text(buy, R.id.buy_balance)));
	}

	@Test
	public void exchangeCoinsForAPackageWithATicketAndThePayPassword() throws Exception {
		String phone = registerNew();
		buyCoins(phone);
		HomeFragmentActivity home = home();
		RechargeFlowToMobileActivity exchange = exchangeScreen(home);
		// After buying, the exchange screen shows 105 coins; the national tab has 4 packages and
		// the second tab 2.
		waitFor(() -> text(exchange, R.id.balance).equals("账户余额：105 流量币"));
		assertEquals(4, rows(packages(exchange, 0)));
		assertEquals(2, rows(packages(exchange, 1)));

		// the best ticket: the 10M package ticket, nothing due
		BuyPackagePayActivity pay = checkout(exchange, 0);
		// The checkout preselects the package ticket, so nothing is due.
		assertEquals("10M流量包抵用券", text(pay, R.id.buyPackageTicketPrice));
		assertEquals("0", text(pay, R.id.buyPackageDeductTotalPrice));
		// another ticket picked: 5 coins off the 100
		pickTicket(pay, 2);
		// Ticket row 2 takes 5 coins off the 100-coin package: 95 due.
		assertEquals("5流量币抵用券", text(pay, R.id.buyPackageTicketPrice));
		assertEquals("95", text(pay, R.id.buyPackageDeductTotalPrice));

		// no pay password yet: the prompt to set one
		pay.findViewById(R.id.rechargeGiveUpButton).performClick();
		// Without a pay password, paying opens a prompt whose confirm button starts
		// PayPwdSetActivity.
		dialogWith(R.id.dialogDescText, null).findViewById(R.id.dialogConfirm).performClick();
		setPayPassword(follow(pay, PayPwdSetActivity.class), "123456");

		// a wrong pay password opens its dialog, whose retry opens the keypad again
		pay.findViewById(R.id.rechargeGiveUpButton).performClick();
		// A wrong password opens the error dialog; its dialogCancel button opens the keypad again.
		typePassword("654321");
		dialogWith(R.id.dialogCancel, pay.getString(R.string.lsbd_pay_pwd_wrong)).findViewById(R.id.dialogCancel).performClick();
		typePassword("123456");
		BuyPackagePaySuccessActivity done = follow(pay, BuyPackagePaySuccessActivity.class);
		// The correct password pays 95; the server and the cached coin count both show 105 − 95 =
		// 10.
		assertEquals("95", text(done, R.id.buyPackageFeeAmount));
		assertEquals("10", balance());
		assertEquals(10, UserPreferenceStore.getLiuliangbi(done));

		// next_btn opens the package records; rowAt uses adapter positions, so row 1 is the first
		// record after the header.
		exchange.findViewById(R.id.next_btn).performClick();
		PackageRecordListActivity records = follow(exchange, PackageRecordListActivity.class);
		ListView list = (ListView) records.findViewById(R.id.listview);
		waitFor(() -> rows(list) == 1);
		assertEquals("全国联通流量包10M", text(rowAt(list, 1), R.id.tv_name));
		// the system may make the screen again, its tabs with it
		Robolectric.buildActivity(RechargeFlowToMobileActivity.class, exchange.getIntent()).setup().recreate();
	}

	@Test
	public void tooFewCoinsOpensBuyingCoinsAndOnlyAPaidOrderComesBack() throws Exception {
		// With 0 coins, tapping national row 1 starts buying coins, with the count preset to 300.
		String phone = registerNew();
		HomeFragmentActivity home = home();
		RechargeFlowToMobileActivity exchange = exchangeScreen(home);
		ListView national = packages(exchange, 0);
		click(national, 1);
		BuyFlowActivity buy = follow(exchange, BuyFlowActivity.class);
		assertEquals("300", text(buy, R.id.point_count));

		// An unpaid order finishes BuyPayActivity with RESULT_CANCELED, so nothing is passed back.
		buy.onClick(buy.findViewById(R.id.buy_action));
		BuyPayActivity unpaid = follow(buy, BuyPayActivity.class);
		waitFor(unpaid::isFinishing);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(unpaid).getResultCode());

		// A paid order returns buy_flow_num 300; passing the result back finishes the buy screen
		// and lets the exchange screen show 300 coins and go on to the checkout.
		BuyPayActivity paid = payPaid(buy, phone);
		assertEquals(300, shadowOf(paid).getResultIntent().getIntExtra("buy_flow_num", 0));
		returnTo(buy, paid);
		assertTrue(buy.isFinishing());
		returnTo(exchange, buy);
		assertEquals("账户余额：300 流量币", text(exchange, R.id.balance));
		BuyPackagePayActivity pay = ticketsLoaded(follow(exchange, BuyPackagePayActivity.class));
		assertEquals("295", text(pay, R.id.buyPackageDeductTotalPrice));

		// the checkout's own shortfall: a paid order brings buy_flow_num back and the payment goes on
		assertEquals("购买流量币", text(pay, R.id.buyPackageConfirmPay));
		// The checkout's button still offers buying coins; pressing it opens a buy screen preset
		// to the 295 due.
		pay.findViewById(R.id.rechargeGiveUpButton).performClick();
		BuyFlowActivity more = follow(pay, BuyFlowActivity.class);
		assertEquals("295", text(more, R.id.point_count));
		// After that order is paid and both results are passed back, the checkout goes on to its
		// dialog.
		returnTo(more, payPaid(more, phone));
		returnTo(pay, more);
		dialogWith(R.id.dialogDescText, null);
	}

	@Test
	public void thePasswordFreeLimitIsWeighedAgainstThePrice() throws Exception {
		String phone = registerNew();
		buyCoins(phone);
		setPayPassword(payPasswordScreen(), "123456");
		// Sets a password-free limit of 50 coins on the server, sending the pay password encrypted
		// by ResponseUtil.encrypt.
		api("setfreebalance", "token=" + token() + "&cashpass=" + ResponseUtil.encrypt("123456") + "&limitnum=50");
		HomeFragmentActivity home = home();
		BuyPackagePayActivity pay = checkout(exchangeScreen(home), 0);
		// 95 due is over the limit: the keypad
		pickTicket(pay, 2);
		// 95 due is over the 50 limit, so the keypad shows; it is dismissed without paying.
		pay.findViewById(R.id.rechargeGiveUpButton).performClick();
		dialogWith(R.id.dialog_password_view, null).dismiss();
		// nothing due is within it: a confirmation without password
		pickTicket(pay, 1);
		assertEquals("0", text(pay, R.id.buyPackageDeductTotalPrice));
		// 0 due is within the limit, so a confirmation dialog shows instead of the keypad.
		pay.findViewById(R.id.rechargeGiveUpButton).performClick();
		Dialog confirm = dialogWith(R.id.confirm_flow_need_amount, null);
		assertEquals("0", text(confirm, R.id.confirm_flow_need_amount));
		confirm.findViewById(R.id.dialogConfirm).performClick();
		BuyPackagePaySuccessActivity done = follow(pay, BuyPackagePaySuccessActivity.class);
		assertEquals("10M流量包抵用券", text(done, R.id.buyPackageTicketDeductPrice));
		// Paying with the package ticket takes no coins: the balance stays 105.
		assertEquals("105", balance());
	}

	@Test
	public void aRefreshThatFindsNoTicketsDropsTheChoice() throws Exception {
		buyCoins(registerNew());
		BuyPackagePayActivity pay = checkout(exchangeScreen(home()), 0);
		pay.findViewById(R.id.buyPackageTicketChooseLayout).performClick();
		// The start intent is rebuilt with PACKAGE_NUMBER 999999, which no ticket fits, so a
		// refresh finds none.
		Intent choose = shadowOf(pay).getNextStartedActivity().putExtra("PACKAGE_NUMBER", 999999L); // a package no ticket fits
		AvailableTicketListActivity tickets = Robolectric.buildActivity(AvailableTicketListActivity.class, choose).setup().get();
		ListView list = (ListView) tickets.findViewById(R.id.ticketListView);
		// A ticket is selected first so that the empty refresh has a choice to drop.
		tap(rowAt(list, 2));
		tickets.onRefresh();
		waitFor(() -> rows(list) == 0);
		tickets.onBackPressed();
		// With the list empty, the back press returns TICKET_ID "0".
		assertEquals("0", shadowOf(tickets).getResultIntent().getStringExtra("TICKET_ID"));
	}

	@Test
	public void aRechargeCodeGoesToTheNumberShownAndOnlyOnce() throws Exception {
		// The first user's token is kept before the second registration replaces the stored login.
		String friend = registerNew();
		String friendToken = token();
		String phone = registerNew();
		HomeFragmentActivity home = home();
		// The link opens the recharge-code screen, prefilled with the logged-in user's phone; its
		// loading dialog is awaited away.
		EarnFlowActivity.handleUrl("app://openexchangecode", home);
		RechargeCodeToFlowActivity code = follow(home, RechargeCodeToFlowActivity.class);
		assertEquals(phone, text(code, R.id.phone_edit_text));
		waitFor(() -> dialog() == null || !dialog().isShowing());
		code.findViewById(R.id.help_layout).performClick();
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertTrue(text(popup, R.id.description_text).startsWith("充值码为17位字符"));

		// a friend's number from the contacts
		code.onSelectClick(null);
		Intent pick = shadowOf(code).getNextStartedActivity();
		assertEquals(SelectFriendActivity.class.getName(), pick.getComponent().getClassName());
		// The contact picker's result fills the friend's number; the code is then entered and
		// exchanged.
		shadowOf(code).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("mobile", friend));
		((EditText) code.findViewById(R.id.code_edit_text)).setText("WO000000000000003");
		code.onExchangeFlowToMobile(null);
		Dialog confirm = dialogWith(R.id.message, null);
		// The confirmation names the friend's number and 100.
		assertTrue(text(confirm, R.id.message).matches("(?s).*" + friend + ".*100.*"));
		confirm.findViewById(R.id.right).performClick();
		// Confirming leads to a new result dialog, distinct from the confirmation.
		waitFor(() -> dialog() != confirm && dialog().isShowing() && dialog().findViewById(R.id.message) != null);
		// Only the friend's flow details record the recharge code; the user's do not.
		assertTrue(api("getdetailflow", "token=" + friendToken).contains("流量银行充值码"));
		assertFalse(api("getdetailflow", "token=" + token()).contains("流量银行充值码"));

		// used: the server's message
		code.onExchangeFlowToMobile(null);
		// A second use of the same code gets the server's rejection as a toast.
		waitFor(() -> "充值码无效或已使用".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void theThreeTicketListsWithPullToRefresh() {
		registerNew();
		HomeFragmentActivity home = home();
		// The link opens the ticket tabs: two unused tickets, none in the other two tabs.
		EarnFlowActivity.handleUrl("app://openeflowticket", home);
		TicketTabActivity tabs = follow(home, TicketTabActivity.class);
		ViewPager pager = (ViewPager) tabs.findViewById(R.id.infoTabPager);
		ListView unused = (ListView) pager.getChildAt(0).findViewById(R.id.listview);
		waitFor(() -> rows(unused) == 2);
		assertEquals(0, rows((ListView) pager.getChildAt(1).findViewById(R.id.listview)));
		assertEquals(0, rows((ListView) pager.getChildAt(2).findViewById(R.id.listview)));
		// Position 2 is the second ticket, counted after the list's header.
		assertEquals("10M流量包", text(rowAt(unused, 2), R.id.text1));
		// pull to refresh: page one again, in place of the rows shown
		unused.setSelection(0);
		// The pull gesture only counts from the top of the list, so the list is scrolled to
		// position 0 first.
		waitFor(() -> unused.getFirstVisiblePosition() == 0);
		long t = SystemClock.uptimeMillis();
		// A down, a 990-pixel downward move and an up make the pull; the refreshing label shows,
		// then goes.
		unused.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		unused.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 1000, 0));
		unused.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 1000, 0));
		String refreshing = tabs.getString(R.string.refreshing);
		assertTrue(shows(unused, refreshing));
		waitFor(() -> !shows(unused, refreshing));
		// Still 2 rows: the refreshed page one replaces the rows shown rather than adding to them.
		assertEquals(2, rows(unused));
	}
}
