/*
 * Robolectric tests of the main screen's service tab and of the flow-correction screen. serviceTab
 * fetches the main menu, switches to the tab and drains the started-activity queue, so each test
 * starts from an empty queue; account registers a number with a chosen prefix, which decides what
 * the tab shows. The tests follow the flow card to the package detail and carry-over screens,
 * check the placeholders for accounts without a package, and drive FlowVeriseActivity through its
 * input checks, its saved figures and the GetFlowService that meters traffic after the save.
 */
package com.pribetro.wo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.pribetro.wo.activity.HomeFragmentActivity;
import com.pribetro.wo.activity.buypackage.RechargeFlowToMobileActivity;
import com.pribetro.wo.activity.detail.FlowDetailActivity;
import com.pribetro.wo.activity.detail.FlowVeriseActivity;
import com.pribetro.wo.activity.detail.NextDetailActivity;
import com.pribetro.wo.manager.MainMenuLoader;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.service.GetFlowService;
import com.pribetro.wo.widget.CustomProgressBar;
import com.pribetro.wo.widget.MyPagerGalleryView;

import java.lang.reflect.Field;
import java.time.Duration;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTrafficStats;

public class ServiceTabTest extends AppTestCase {

	/** A logged-in account whose number starts with prefix (186 Unicom, 138 Mobile, 174 no operator). */
	static String account(String prefix) {
		// The first three digits of a fresh number are replaced by the prefix, and the rest of
		// that number is kept.
		String phone = prefix + newPhone().substring(3);
		register(phone, "secret123");
		return phone;
	}

	static HomeFragmentActivity serviceTab() {
		HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
		// the menu fetched as on the app's first resume (BaseActivity does it once a session)
		MainMenuLoader.requestMainMenu(home);
		// Waits until the fetched menu is stored before switching tabs.
		waitFor(() -> UserPreferenceStore.getMainMenu(app()) != null);
		home.findViewById(R.id.tab_layout_home_discover).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// getNextStartedActivity removes one intent per call, so the empty loop clears every
		// activity started while the screen loaded, and later calls see only what the test starts.
		while (shadowOf(app()).getNextStartedActivity() != null) {
		}
		return home;
	}

	static int colour(Activity a, int id) throws Exception {
		// Reads the private colorIndex of the progress bar by reflection; if that field is
		// renamed, getDeclaredField throws NoSuchFieldException and the test fails.
		Field f = CustomProgressBar.class.getDeclaredField("colorIndex");
		f.setAccessible(true);
		return f.getInt(a.findViewById(id));
	}

	@Test
	public void serviceTabPackageDetailAndCarryOver() throws Exception {
		account("186");
		HomeFragmentActivity home = serviceTab();
		View card = home.findViewById(R.id.layout_flow);
		waitFor(() -> card.getVisibility() == View.VISIBLE);
		// The flow figure is the stored value from getFeNew with an M suffix, while the text and
		// minute counts start at zero for the new account.
		assertEquals(UserPreferenceStore.getFeNew(app()) + "M", text(home, R.id.tv_liuliang_add));
		assertEquals("0条", text(home, R.id.tv_duanxin_add));
		assertEquals("0分钟", text(home, R.id.tv_shichang_add));
		// One package row and three grid entries are expected for a 186 account.
		assertEquals(1, ((ListView) home.findViewById(R.id.listview)).getAdapter().getCount());
		assertEquals(3, ((AbsListView) home.findViewById(R.id.main_gridview)).getAdapter().getCount());
		MyPagerGalleryView banner = (MyPagerGalleryView) home.findViewById(R.id.adgallery);
		waitFor(() -> !banner.isImageListEmpty());

		card.performClick();
		FlowDetailActivity detail = follow(FlowDetailActivity.class);
		ListView rows = (ListView) detail.findViewById(R.id.detailFlow_list);
		// Both counts are awaited: the adapter can hold the row before the list has laid out the
		// child read next.
		waitFor(() -> rows.getAdapter().getCount() == 1 && rows.getChildCount() == 1);
		assertEquals("联通基础套餐", text(rows.getChildAt(0), R.id.transfer_description));
		assertEquals("200分钟", text(detail, R.id.detailFlow_calltime_value));
		assertEquals("100条", text(detail, R.id.detailFlow_sms_value));
		// The expected indexes, 2 for call time and 1 for texts, are compared with the private
		// field that colour reads.
		assertEquals(2, colour(detail, R.id.detailFlow_calltime_icon));
		assertEquals(1, colour(detail, R.id.detailFlow_sms_icon));
		detail.findViewById(R.id.detailFlow_recharge_button).performClick();
		follow(RechargeFlowToMobileActivity.class);

		// the WoPai row's carry-over link
		rows.getChildAt(0).findViewById(R.id.good_name_show).performClick();
		NextDetailActivity carry = follow(NextDetailActivity.class);
		// carry.adapter is read directly; one record hides the empty layout.
		waitFor(() -> carry.adapter.getCount() == 1);
		assertEquals(View.GONE, carry.findViewById(R.id.nextDetail_emptyLayout).getVisibility());
		carry.findViewById(R.id.next_btn).performClick();
		// The next button shows its explanation in a popup window, which must carry text.
		View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
		assertFalse(text(popup, R.id.explanation_content).isEmpty());
	}

	@Test
	public void noPackageNoCard() {
		// China Mobile counts its flow on the phone: no figure here, and no card
		account("138");
		HomeFragmentActivity mobile = serviceTab();
		// -- stands for no flow figure; the card is checked once that text is in.
		waitFor(() -> "--".equals(text(mobile, R.id.tv_liuliang_add)));
		assertEquals(View.GONE, mobile.findViewById(R.id.layout_flow).getVisibility());
		// A 174 number gets the same placeholder and no card.
		account("174");
		HomeFragmentActivity home = serviceTab();
		waitFor(() -> "--".equals(text(home, R.id.tv_liuliang_add)));
		assertEquals(View.GONE, home.findViewById(R.id.layout_flow).getVisibility());
		// no records: the empty view, on the first load and on a pull to refresh
		NextDetailActivity carry = Robolectric.buildActivity(NextDetailActivity.class).setup().get();
		View empty = carry.findViewById(R.id.nextDetail_emptyLayout);
		waitFor(() -> empty.getVisibility() == View.VISIBLE);
		// Hidden by hand so that only onRefresh can bring it back.
		empty.setVisibility(View.GONE);
		carry.onRefresh();
		waitFor(() -> empty.getVisibility() == View.VISIBLE);
		// logged out: no card either
		UserPreferenceStore.clearLoginData(app());
		HomeFragmentActivity out = serviceTab();
		// Checked without waiting: with no login the card is already hidden.
		assertEquals(View.GONE, out.findViewById(R.id.layout_flow).getVisibility());
	}

	static FlowVeriseActivity correction() {
		return Robolectric.buildActivity(FlowVeriseActivity.class).setup().get();
	}

	static void figures(Activity a, String total, String remain, String used) {
		((EditText) a.findViewById(R.id.flowVerise_totalInput)).setText(total);
		((EditText) a.findViewById(R.id.flowVerise_remainInput)).setText(remain);
		((EditText) a.findViewById(R.id.flowVerise_usedInput)).setText(used);
	}

	@Test
	public void flowCorrectionOnTheHomeTab() {
		account("138");
		FlowVeriseActivity fix = correction();
		fix.findViewById(R.id.flowVerise_sendButton).performClick();
		Intent sms = shadowOf(app()).getNextStartedActivity();
		assertEquals("smsto:10086", sms.getDataString());
		assertEquals("CXLL", sms.getStringExtra("sms_body"));
		// Total 1024 M, nothing carried over, 24.5 M used.
		figures(fix, "1024", "0", "24.5");
		fix.findViewById(R.id.flowVerise_overDate).performClick();
		View picker = shadowOf(app()).getLatestPopupWindow().getContentView();
		((WheelView) picker.findViewById(R.id.monthPicker)).setCurrentItem(14);
		picker.findViewById(R.id.selectDate_okButton).performClick();
		assertEquals("15", text(fix, R.id.flowVerise_overDate));
		fix.findViewById(R.id.next_btn).performClick();
		// Saving finishes the screen and starts GetFlowService.
		assertTrue(fix.isFinishing());

		// the phone's data use since the save, metered by the service
		Intent started = shadowOf(app()).getNextStartedService();
		assertEquals(GetFlowService.class.getName(), started.getComponent().getClassName());
		// Both counters are 0 when the service starts, so its baseline is zero; the 1 MiB received
		// afterwards and a minute of idling let it take a reading.
		ShadowTrafficStats.setMobileRxBytes(0);
		ShadowTrafficStats.setMobileTxBytes(0);
		Robolectric.buildService(GetFlowService.class, started).create().startCommand(0, 1);
		ShadowTrafficStats.setMobileRxBytes(1024 * 1024);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		// Total traffic is 1048576 bytes; the used figure becomes 24.5 × 1024 + 1024 = 26112, the
		// typed 24.5 M plus the metered 1 MiB counted as 1024.
		assertEquals(1024 * 1024f, GetFlowService.getTotalFlow(app()), 0);
		assertEquals(24.5f * 1024 + 1024, GetFlowService.getUsedFlow(app()), 0);

		HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
		// Surplus = 1024 + 0 − 24.5 − 1 = 998.5 M, with the metered 1 MiB counted as 1 M.
		waitFor(() -> "998.5M".equals(text(home, R.id.main_surplus_num_M)));
		FlowVeriseActivity again = correction();
		// A second screen reloads the four saved values, joined here by spaces.
		assertEquals("1024 0 24.5 15", text(again, R.id.flowVerise_totalInput) + " " + text(again, R.id.flowVerise_remainInput)
				+ " " + text(again, R.id.flowVerise_usedInput) + " " + text(again, R.id.flowVerise_overDate));
		// with two decimals, a digit typed before the point still counts
		EditText used = again.findViewById(R.id.flowVerise_usedInput);
		used.getText().append("5");
		used.getText().insert(0, "1");
		// 24.5 becomes 24.55 after the append and 124.55 after the insert at the front.
		assertEquals("124.55", used.getText().toString());
	}

	@Test
	public void correctionBounds() {
		account("133");
		FlowVeriseActivity fix = correction();
		// Each row gives total, remaining, used and the expected toast; 30 G is 30720 M, so 30721
		// and 30720.5 fall outside, 9 is under the 10 M floor, 1.5 is refused as a total though
		// the used field takes decimals, and -1 is under 0.
		String[][] cases = { { "", "0", "0", "套餐总量不能为空！" }, { "1.5", "0", "0", "套餐总量输入格式错误！" },
				{ "9", "0", "0", "套餐总量输入范围10M至30G" }, { "30721", "0", "0", "套餐总量输入范围10M至30G" },
				{ "10", "", "0", "上月剩余不能为空！" }, { "10", "30720.5", "0", "上月剩余输入范围0M至30G" },
				{ "30720", "0", "-1", "本月已用输入范围0M至30G" } };
		for (String[] c : cases) {
			figures(fix, c[0], c[1], c[2]);
			fix.findViewById(R.id.next_btn).performClick();
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
		}
		// No case passes the checks, so the screen is still open.
		assertFalse(fix.isFinishing());
		// back with changes asks; no leaves without saving
		fix.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_phone_noButton).performClick();
		assertTrue(fix.isFinishing());
		// A fresh screen shows 0 for the total, not the 30720 typed last, because nothing was
		// saved.
		assertEquals("0", text(correction(), R.id.flowVerise_totalInput));
		FlowVeriseActivity unchanged = correction();
		// With no edits, back finishes at once, with no dialog.
		unchanged.onBackPressed();
		assertTrue(unchanged.isFinishing());
	}
}
