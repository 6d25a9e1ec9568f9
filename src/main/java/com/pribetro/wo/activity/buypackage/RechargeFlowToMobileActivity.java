/*
 * Lets the user enter or pick a phone number, see the data packages offered for it and open the
 * pay screen for one. onCreate shows the stored balance, requests a fresh one, fills the phone
 * field and queries the package list for that number. It then sets up two FlowPackageFragment tabs
 * in a ViewPager. The listener and callback classes in this package read and write its
 * package-private fields, such as packageList, phoneInfoText, tipLayout, the two fragments and
 * viewPager, so those fields are shared state. Choosing a package calls onRechargeClick, which
 * validates the number and opens the pay screen.
 */
package com.pribetro.wo.activity.buypackage;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.R;
import com.pribetro.wo.activity.BaseActivity;
import com.pribetro.wo.activity.SelectFriendActivity;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.home.FlowPackageFragment;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.ChannelRequest;
import com.pribetro.wo.request.PhoneTokenRequest;
import com.pribetro.wo.response.GetFlowPackageListResponse;
import com.pribetro.wo.util.CachedDataLoadTask;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;
import com.pribetro.wo.widget.BottomPopupWindow;
import com.pribetro.wo.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class RechargeFlowToMobileActivity extends BaseActivity {

	/**
	 * The balance is static, so the last value is shared by all instances. BalanceRefreshCallback
	 * overwrites it and also saves it to preferences.
	 */
	public static int balance = 0;

	public TextView balanceText;

	/**
	 * Holds the last successful package-list reply. The explain popup reads its description, and
	 * it is cleared when a different number is picked.
	 */
	protected GetFlowPackageListResponse packageList;

	BottomPopupWindow explainPopup;

	private EditText phoneInput;
	TextView phoneInfoText;

	private ImageView clearPhoneButton;

	private PagerSlidingTabStrip tabStrip;
	RelativeLayout tipLayout;
	ViewPager viewPager;

	private RechargeTabPagerAdapter pagerAdapter;
	FlowPackageFragment mainFragment;
	FlowPackageFragment provinceFragment;
	List<Fragment> fragments = new ArrayList<Fragment>();

	/**
	 * Holds the number of the last query actually sent; onActivityResult compares against it to
	 * skip re-querying the same number.
	 */
	String currentPhone = "";

	protected boolean initialized = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_flow_recharge_mobile);

		setTitleRes(R.string.str_buy_package);
		// A non-empty title extra replaces the default title resource.
		String title = this.getIntent().getStringExtra("title");
		if (!TextUtils.isEmpty(title)) {
			setTitleText(title);
		}

		setRightText("兑换记录");

		// The bottom button opens the exchange record list.
		setBottomButtonListener(new RechargeRecordClickListener(this));

		balanceText = (TextView) findViewById(R.id.balance);
		phoneInput = (EditText) findViewById(R.id.mobile_value);
		// The stored balance is shown at once and replaced only if the refresh below succeeds.
		balance = UserPreferenceStore.getLiuliangbi(RechargeFlowToMobileActivity.this);
		balanceText.setText(Html.fromHtml("账户余额：<font color=\"#F87979\">"
				+ balance + "</font> 流量币"));
		clearPhoneButton = (ImageView) findViewById(R.id.mobile_clear);
		// Tapping this image opens the friend picker through openFriendPicker.
		clearPhoneButton.setOnClickListener(new RechargeFriendPickClickListener(this));

		// Without network, the balance refresh is skipped and the stored balance stays on screen.
		if (ResponseUtil.isNetworkAvailable(this.getApplicationContext())) {
			StringRequest request = new ChannelRequest(this,
					UserPreferenceStore.getAuthToken(this)).createRequest(this,
					ApiUrls.refreshMainPageUrl,
					new BalanceRefreshCallback(this));
			RequestQueueHolder.getRequestQueue(this.getApplicationContext()).add(request);
			this.showLoading();
		}

		phoneInfoText = (TextView) findViewById(R.id.package_type_flow_notice);

		initPhoneInput();

		loadProvinceData();

		// The package-list request is sent before the fragments and pager exist, while
		// FlowPackageListCallback uses them, so this order relies on the reply arriving after
		// onCreate returns.
		queryPackageList();

		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.pagersliding_tabstrip);
		tabStrip.setTabStyle(3);
		viewPager = (ViewPager) findViewById(R.id.pager_tabstrip);
		mainFragment = new FlowPackageFragment(this);
		provinceFragment = new FlowPackageFragment(this);
		fragments.add(mainFragment);
		fragments.add(provinceFragment);
		// By this point fragments holds mainFragment at index 0 and provinceFragment at index 1,
		// the indexes FlowPackageListCallback selects between.
		pagerAdapter = new RechargeTabPagerAdapter(this, getFragmentManager(), this);
		viewPager.setAdapter(pagerAdapter);
		// A limit of 2 keeps both tab fragments alive while off screen.
		viewPager.setOffscreenPageLimit(2);
		tabStrip.setOnPageChangeListener(new RechargeTabChangeListener(this));

		tabStrip.setViewPager(viewPager);

		this.findViewById(R.id.wfriend_layout).setOnClickListener(new RechargeExplainClickListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	private void loadProvinceData() {
		// The load task runs only when the shared static cache is null or empty, so later visits
		// reuse the cached data.
		if (CachedDataLoadTask.cachedData == null || CachedDataLoadTask.cachedData.isEmpty()) {
			new CachedDataLoadTask(this).execute();
		}

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putString("currentPhoneNum", currentPhone);
		super.onSaveInstanceState(outState);
	}

	private void initPhoneInput() {

		// A preset phone extra locks the field and hides the picker button; otherwise the saved
		// phone fills an editable field.
		String presetedPhone = this.getIntent().getStringExtra("phone");

		if (!TextUtils.isEmpty(presetedPhone)) {

			phoneInput.setText(presetedPhone);
			phoneInput.setEnabled(false);
			clearPhoneButton.setVisibility(View.GONE);

		} else {
			phoneInput.setText(UserPreferenceStore.getPhone(this));
			phoneInput.setEnabled(true);

		}

		// The watcher is added after setText, so filling in the initial number does not trigger
		// it.
		phoneInput.addTextChangedListener(new PhoneNumberWatcher(this));

		tipLayout = (RelativeLayout) findViewById(R.id.flow_tip_layout);
		// The tip shows only while isCircleSet is false, and its close button just hides it.
		if (!UserPreferenceStore.isCircleSet(this)) {
			tipLayout.setVisibility(View.VISIBLE);

			findViewById(R.id.flow_tip_close).setOnClickListener(
					new RechargeTipHideClickListener(this));
		} else {
			tipLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns silently for an empty number or one that isMobileNumber rejects; with no network it
	 * shows a toast and sends nothing. currentPhone is updated only when a request is sent, and
	 * the phone info line stays hidden until the reply sets it.
	 */
	final void queryPackageList() {
		String mobile = phoneInput.getText().toString();
		if (TextUtils.isEmpty(mobile)) {
			return;
		}
		if (!ResponseUtil.isMobileNumber(mobile)) {
			return;
		}
		if (!ResponseUtil.isNetworkAvailable(this.getApplicationContext())) {
			ToastUtil.show(this.getApplicationContext(), "无网络连接，请检查后重试");
		} else {
			this.showLoading();
			currentPhone = mobile;
			phoneInfoText.setVisibility(View.GONE);
			StringRequest request = new PhoneTokenRequest(
					UserPreferenceStore.getAuthToken(this), mobile).createRequest(this,
					ApiUrls.getFlowPackageListByPhoneNumUrl,
					new FlowPackageListCallback(this));
			RequestQueueHolder.getRequestQueue(this.getApplicationContext()).add(request);
		}
	}

	final void openFriendPicker() {
		Intent intent = new Intent(this, SelectFriendActivity.class);
		startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Picker results other than RESULT_OK are ignored, and a number equal to currentPhone
		// keeps the existing list.
		if (resultCode == RESULT_OK) {
			String mobile = data.getStringExtra("mobile");

			phoneInput.setText(mobile);
			if (!mobile.equals(currentPhone)) {
				// Clearing packageList first stops the explain popup from showing the old number's
				// description if the new query fails or returns early.
				packageList = null;
				queryPackageList();
			}
		}
	}

	public void onRechargeClick(GetFlowPackageListResponse.FlowPackageInfor infor) {
		long packageNumber = infor.getFid();
		String mobile = phoneInput.getText().toString();
		// The checks run in order: 11 numeric digits, a supported number, then network. The first
		// failure shows its toast and nothing opens; for example, a 10-digit number gets the
		// incorrect-number toast.
		if (TextUtils.isEmpty(mobile) || mobile.length() != 11 || !ResponseUtil.isNumeric(mobile)) {
			ToastUtil.show(this.getApplicationContext(), this.getString(R.string.lb_incorrect_phone_number));
		} else if (!ResponseUtil.isSupportedNumber(mobile)) {
			ToastUtil.show(this.getApplicationContext(), this.getString(R.string.lb_incorrect_operators_phone_number));
		} else if (!ResponseUtil.isNetworkAvailable(this.getApplicationContext())) {
			ToastUtil.show(this.getApplicationContext(), "无网络连接，请检查后重试");
		} else {

			Intent intent = new Intent(this.getApplicationContext(), BuyPackagePayActivity.class);

			// 电话号码
			intent.putExtra("phonenum", mobile);
			// 流量包编号
			intent.putExtra("PACKAGE_NUMBER", packageNumber);

			intent.putExtra("PACKAGE_TYPE", infor.getTitle());
			// Null or non-numeric points leave packageValue at 0, which is still passed to the pay
			// screen.
			int packageValue = 0;
			try {
				packageValue = Integer.valueOf(infor.getPoints());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			intent.putExtra("PACKAGE_VALUE", packageValue);
			this.startActivity(intent);
		}
	}


	/**
	 * Builds a new popup on each call and stores it in explainPopup for the dismiss listener, then
	 * shows it full height at the bottom of act_wfriend_layout. The content text comes from
	 * packageList, so before any successful query only the title is set.
	 */
	final void showExplainPopup() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View writeCommentLayout = inflater.inflate(
				R.layout.viw_pop_explain, null);
		explainPopup = new BottomPopupWindow(this, writeCommentLayout);

		explainPopup.setHeight(LayoutParams.MATCH_PARENT);

		explainPopup.showAtLocation((View) findViewById(R.id.act_wfriend_layout),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

		TextView txtTitle = (TextView) writeCommentLayout
				.findViewById(R.id.dialog_title);
		txtTitle.setText("兑换流量包说明");

		if (packageList != null && packageList.getData() != null) {
			TextView txtContent = (TextView) writeCommentLayout
					.findViewById(R.id.txt_content);
			txtContent.setText(packageList.getData().getDes());
			txtContent.setMovementMethod(new ScrollingMovementMethod());
		}

		// Tapping anywhere on the popup's content closes it.
		writeCommentLayout
				.setOnClickListener(new ExplainPopupDismissListener(this));

	}

}
