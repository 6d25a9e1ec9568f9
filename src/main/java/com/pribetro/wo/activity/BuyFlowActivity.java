/*
 * Screen for buying flow coins (流量币). The user enters a point count or picks from a server-loaded
 * package list, then pays in BuyPayActivity. onCreate must run initViews before restoreArguments,
 * because restoring writes a preset count into numberInput; it then fetches the package list. The
 * count, price and selected id shared by the click handler come from watchers and listeners built
 * here. When opened from the package list, the payment is started for a result, and a successful
 * result is relayed back to the caller before this screen finishes. onResume refreshes the balance
 * on each return.
 */
package com.pribetro.wo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.R;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.home.FlowPackageFragment;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.ChannelRequest;
import com.pribetro.wo.request.TokenRequest;
import com.pribetro.wo.response.GetBuyPackageListResponse;
import com.pribetro.wo.response.GetFlowPackageListResponse;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.widget.BottomPopupWindow;
import com.pribetro.wo.wxapi.BuyPayActivity;

import java.text.DecimalFormat;

/**
 * 购买流量包
 *
 */
public class BuyFlowActivity extends BaseActivity implements View.OnClickListener {

	EditText numberInput;
	TextView priceText;
	FrameLayout payLayout;
	TextView moneyText;
	TextView balanceText;

	PackageListAdapter packageAdapter;

	/**
	 * Filled by BuyPackageListCallback. It stays null until that response arrives, and
	 * showDescription checks for that.
	 */
	protected GetBuyPackageListResponse packageList;
	protected GetBuyPackageListResponse.FlowPackageInfor selectedPackage;

	BottomPopupWindow descPopup;
	/**
	 * pointCount and money are what the pay button forwards to BuyPayActivity as FLOW_COUNT and
	 * MONEY_COUNT.
	 */
	int pointCount;
	double money;

	private GetFlowPackageListResponse.FlowPackageInfor flowPackage;
	/**
	 * True only when a positive count arrived through saved state or the intent.
	 */
	boolean hasPresetCount = false;
	private boolean fromPackageList = false;

	/**
	 * Saved state takes priority over intent extras, and each source uses its own keys.
	 * flowPackage always comes from the intent, even after a restore.
	 */
	private void restoreArguments(Bundle savedInstanceState){
	    if(savedInstanceState != null){
        	 fromPackageList = savedInstanceState.getBoolean("isFromPackagelist");
        	 pointCount = savedInstanceState.getInt("point");
	    }else{
	         fromPackageList = getIntent().getBooleanExtra("from_packagelist", false);
    	     pointCount = getIntent().getIntExtra("buy_flow_num", 0);
	    }
		
		flowPackage = (GetFlowPackageListResponse.FlowPackageInfor) getIntent().getSerializableExtra("buy_flow");
		// A count of zero or less leaves the input empty and hasPresetCount false.
		if (pointCount > 0){
			hasPresetCount = true;
			numberInput.setText(String.valueOf(pointCount));
		}
	 }
	
	private void loadPackageList() {
		showLoading();
		TokenRequest req = new TokenRequest(UserPreferenceStore.getAuthToken(this));
		StringRequest request = req.createRequest(this, ApiUrls.getFbPackageListUrl, new BuyPackageListCallback(this));
		RequestQueueHolder.getRequestQueue(getApplicationContext()).add(request);
	}

	private void initViews() {
		numberInput = (EditText) findViewById(R.id.point_count);
		
		numberInput.addTextChangedListener(new AmountTextWatcher(this));
		numberInput.setOnTouchListener(new BuyFlowTouchListener(this));
		
		
		priceText = (TextView) findViewById(R.id.buy_pay_amount);
		
		payLayout = (FrameLayout) findViewById(R.id.buy_action);
		payLayout.setOnClickListener(this);
		
		moneyText = (TextView) findViewById(R.id.buy_money);
	
		findViewById(R.id.buy_description).setOnClickListener(new BuyActionListener(this));
		balanceText = (TextView) findViewById(R.id.buy_balance);
		balanceText.setText(UserPreferenceStore.getLiuliangbi(this)+"");
		
		ListView lv = (ListView) findViewById(R.id.package_list);
        packageAdapter = new PackageListAdapter(this,this);
        lv.setAdapter(packageAdapter);
        lv.setOnItemClickListener(new PackageItemClickListener(this));
	}

	/**
	 * The spec text is filled only once packageList has loaded. Opened earlier, the popup shows
	 * just its title.
	 */
	final void showDescription() {
		View view = LayoutInflater.from(this).inflate(R.layout.widget_pay_package_desc, null);
		descPopup = new BottomPopupWindow(this, view);
		descPopup.setHeight(LayoutParams.MATCH_PARENT);
		descPopup.showAtLocation((View) findViewById(R.id.buy_flow_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		TextView title = (TextView) view.findViewById(R.id.pop_window_title);
		title.setText("购买流量币说明");
		
		if (packageList != null && packageList.getData() != null) {
			TextView content = (TextView) view.findViewById(R.id.pop_desc_content);
			content.setText(packageList.getData().getSpec());
			content.setMovementMethod(new ScrollingMovementMethod());
		}
		
		
		
		view.setOnClickListener(new DialogDismissListener2(this));
		
	}
	
	 /**
	  * Two-decimal price format; for example, 12.5 becomes "12.50".
	  */
	 DecimalFormat priceFormat = new DecimalFormat("0.00");

	 /**
	  * Starts at -1 and is forwarded to BuyPayActivity as the mSelectId extra.
	  */
	 int selectedId = -1;

	/**
	 * Acts only when this screen was opened from the package list. An OK result for
	 * REQUEST_BUY_FLOW or request code 100, with data, passes buy_flow_num back to the caller and
	 * closes this screen. Any other result leaves it open.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (this.fromPackageList){
			if ((requestCode == FlowPackageFragment.REQUEST_BUY_FLOW || requestCode == 100) && resultCode == Activity.RESULT_OK && data != null){
				Intent intent = new Intent();
				intent.putExtra("buy_flow_num", data.getIntExtra("buy_flow_num", 0));
				setResult(Activity.RESULT_OK,intent);
				finish();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buy_action:
			// With a count of 0, tapping pay does nothing.
			if (pointCount > 0){
				Intent intent = new Intent(this,BuyPayActivity.class);
				intent.putExtra("FLOW_COUNT", pointCount);
				intent.putExtra("MONEY_COUNT", money);
				intent.putExtra("mSelectId", selectedId);
				// Uses startActivityForResult only in the package-list flow, so onActivityResult
				// can relay the outcome.
				if (fromPackageList){
					intent.putExtra("from_packagelist", true);
					startActivityForResult(intent, FlowPackageFragment.REQUEST_BUY_FLOW);
				}else{
					startActivity(intent);
				}
			}
			break;
		}
		
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_flow);
		setTitleRes(R.string.title_buy_flow);
		initViews();
		// Must follow initViews, because restoreArguments writes into numberInput.
		restoreArguments(savedInstanceState);
		loadPackageList();
	}
	/**
	 * Re-queries the balance each time the screen returns, for example after payment. Offline,
	 * nothing is sent.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (ResponseUtil.isNetworkAvailable(getApplicationContext())) {
			ChannelRequest req = new ChannelRequest(this,UserPreferenceStore.getAuthToken(this));
			StringRequest request = req.createRequest(this, ApiUrls.refreshMainPageUrl, new RefreshBalanceCallback(this));
			RequestQueueHolder.getRequestQueue(getApplicationContext()).add(request);
		}
	}
	/**
	 * Stores under the keys that restoreArguments reads when savedInstanceState is present.
	 */
	@Override
	public void onSaveInstanceState(Bundle outstate){
	    outstate.putBoolean("isFromPackagelist", fromPackageList);
	    outstate.putInt("point", pointCount);
	    super.onSaveInstanceState(outstate);
	}
}
