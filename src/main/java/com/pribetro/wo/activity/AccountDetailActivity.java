/*
 * Shows the account balance and two paged record lists, recharge and transfer/cash, in one
 * CustomAppListView. onCreate fills the balance and counters from UserPreferenceStore, builds one
 * adapter per list, and starts on the recharge tab. When the network is available, it also queues
 * a main-page refresh to AccountBalanceCallback. loadRecords sends a PageListRequest for whichever
 * list is active, and both record endpoints report to the shared loadListener. The tab click
 * listeners and callbacks call back in through access$800. The list view triggers further pages
 * through loadMore.
 */
package com.pribetro.wo.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.R;
import com.pribetro.wo.activity.adapter.RechargeRecordAdapter;
import com.pribetro.wo.activity.adapter.TransferCashAdapter;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.ChannelRequest;
import com.pribetro.wo.request.PageListRequest;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.RechargeRecordQueryResponse;
import com.pribetro.wo.response.TransferCashRecordResponse;
import com.pribetro.wo.util.CustomAppListView;
import com.pribetro.wo.util.LoadMoreListener;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ResponseUtil;

import java.util.ArrayList;
import java.util.List;

public class AccountDetailActivity extends BaseActivity implements LoadMoreListener{
	CustomAppListView listView;
	TextView flowText;
	TextView coinText;
	RelativeLayout rechargeTab;
	RelativeLayout transferTab;
	private TextView rechargeTabText;
	private TextView transferTabText;
	private TextView flowTabText;
	private TextView coinTabText;
	
	TextView balanceText;
	
	RechargeRecordAdapter rechargeAdapter;
	TransferCashAdapter transferAdapter;
	
	List<RechargeRecordQueryResponse.RechargeRecordQueryResponseDataItem> rechargeRecords;
	List<TransferCashRecordResponse.TransferCashResponseDataItem> transferRecords;
	
	/**
	 * Set to true only when onCreate finds a network connection and queues the balance refresh
	 * request.
	 */
	boolean loadedFromNetwork = false;
	/**
	 * Acts as the tab selector for loadRecords. true fetches recharge records from
	 * rRecodeQueryUrl; false fetches transfer records from cashRecodeQueryUrl.
	 */
	boolean hasMoreRecharge = true;
	
	/**
	 * Page numbers sent with each PageListRequest, together with a fixed page size of 10. Both
	 * start at page 1.
	 */
	int rechargePage = 1;
	int transferPage = 1;

	/**
	 * One listener receives the responses from both record endpoints.
	 */
	private ResponseListener loadListener = new AccountDetailCallback(this);
	
	/**
	 * With loadMore false, a request is queued only when the active list exists and is empty, and
	 * the loading dialog is shown. With loadMore true, the current page is always requested, with
	 * no dialog, so paging does not block the screen.
	 */
	void loadRecords(boolean loadMore) {
		if (hasMoreRecharge){
			if (!loadMore){
				// Re-entering an already loaded tab skips the network call. A null list also skips
				// it.
				if (rechargeRecords != null && rechargeRecords.size()==0){
				PageListRequest req = new PageListRequest(UserPreferenceStore.getAuthToken(this),rechargePage,10);
				StringRequest request = req.createRequest(this,ApiUrls.rRecodeQueryUrl, loadListener);
				RequestQueueHolder.getRequestQueue(this.getApplicationContext()).add(request);
				showLoading();
				}
			}else{
				PageListRequest req = new PageListRequest(UserPreferenceStore.getAuthToken(this),rechargePage,10);
				StringRequest request = req.createRequest(this,ApiUrls.rRecodeQueryUrl, loadListener);
				RequestQueueHolder.getRequestQueue(this.getApplicationContext()).add(request);	
			}
		}else{
			if (!loadMore){
				if (transferRecords != null && transferRecords.size()==0){
				PageListRequest req = new PageListRequest(UserPreferenceStore.getAuthToken(this),transferPage,10);
				StringRequest request = req.createRequest(this, ApiUrls.cashRecodeQueryUrl,loadListener);
				RequestQueueHolder.getRequestQueue(this.getApplicationContext()).add(request);
				showLoading();
				}
			}else{
				PageListRequest req = new PageListRequest(UserPreferenceStore.getAuthToken(this),transferPage,10);
				StringRequest request = req.createRequest(this, ApiUrls.cashRecodeQueryUrl,loadListener);
				RequestQueueHolder.getRequestQueue(this.getApplicationContext()).add(request);
			}
		}
	}

	// Lets the tab listeners and callbacks of this screen reload the records.
	static void access$800(AccountDetailActivity activity, boolean loadMore) {
		activity.loadRecords(loadMore);
	}

	/**
	 * The page argument is ignored. The page sent comes from rechargePage or transferPage.
	 */
	@Override
	public void loadMore(int page) {
		loadRecords(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_detail);
		setTitleRes(R.string.title_account_detail);
		
		listView = (CustomAppListView) findViewById(R.id.list);
		flowText = (TextView) findViewById(R.id.flow_count);
		coinText = (TextView) findViewById(R.id.coin_count);
		
		
		rechargeTab = (RelativeLayout) findViewById(R.id.tab_recharge);
		transferTab = (RelativeLayout) findViewById(R.id.tab_transfer);
		
		rechargeTabText = (TextView) findViewById(R.id.recharge_record);
		transferTabText = (TextView) findViewById(R.id.transfer_record);
		
		flowTabText = (TextView) findViewById(R.id.flow_text);
		coinTabText = (TextView) findViewById(R.id.coin_text);
		
		balanceText = (TextView) findViewById(R.id.charge_balance);
		// Shows the cached balance at once, before any network refresh.
		balanceText.setText(Html.fromHtml("账户余额：<font color=\"#F87979\">"+UserPreferenceStore.getLiuliangbi(AccountDetailActivity.this)+"</font> 流量币"));
		flowText.setText(String.valueOf(UserPreferenceStore.getTr(AccountDetailActivity.this)));
		coinText.setText(String.valueOf(UserPreferenceStore.getTp(AccountDetailActivity.this)));
		
		// The recharge tab starts selected. This matches hasMoreRecharge starting true and the
		// recharge adapter being attached below.
		rechargeTab.setSelected(true);
		transferTab.setSelected(false);
		
		rechargeTab.setOnClickListener(new AccountDetailTabListener(this));
		transferTab.setOnClickListener(new AccountDetailTabClickListener(this));
		
		rechargeRecords = new ArrayList<RechargeRecordQueryResponse.RechargeRecordQueryResponseDataItem>();
		rechargeAdapter = new RechargeRecordAdapter(this, rechargeRecords);
		
		transferRecords = new ArrayList<TransferCashRecordResponse.TransferCashResponseDataItem>();
		transferAdapter = new TransferCashAdapter(this, transferRecords);
		
		// Only one adapter is attached at a time. The transfer adapter is built now so a tab
		// switch can swap it in.
		listView.setAdapter(rechargeAdapter);
		listView.setLoadMoreListener(this);
		// Offline, the cached balance text is set again, and no request or loading dialog starts.
		if (ResponseUtil.isNetworkAvailable(getApplicationContext())) {
			loadedFromNetwork = true;
			ChannelRequest req = new ChannelRequest(this,UserPreferenceStore.getAuthToken(this));
			StringRequest request = req.createRequest(this, ApiUrls.refreshMainPageUrl, new AccountBalanceCallback(this));
			RequestQueueHolder.getRequestQueue(this.getApplicationContext()).add(request);
			showLoading();
		} else {
			balanceText.setText(Html.fromHtml("账户余额：<font color=\"#F87979\">"+UserPreferenceStore.getLiuliangbi(AccountDetailActivity.this)+"</font> 流量币"));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the list reference once the screen is destroyed.
		listView = null;
	}

}
