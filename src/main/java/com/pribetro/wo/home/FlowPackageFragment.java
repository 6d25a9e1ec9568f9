/*
 * Lists flow packages inside RechargeFlowToMobileActivity. The list starts empty with the empty
 * view shown, and showPackages later fills it. Row taps go to FlowPackageClickListener, which
 * writes selectedInfor and pendingNum before it starts the buy screen. onActivityResult reads
 * those two fields back to decide whether to recharge.
 */
package com.pribetro.wo.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.pribetro.wo.R;
import com.pribetro.wo.activity.adapter.FlowPackageAdapter;
import com.pribetro.wo.activity.buypackage.RechargeFlowToMobileActivity;
import com.pribetro.wo.response.GetFlowPackageListResponse.FlowPackageInfor;

import java.util.ArrayList;
import java.util.List;

public class FlowPackageFragment extends LoadingDialogFragment {

	/**
	 * Set by the second constructor, or in onCreateView from the host when that host is a
	 * RechargeFlowToMobileActivity.
	 */
	RechargeFlowToMobileActivity activity;
	
	private ListView listView;
	private View emptyView;
	FlowPackageAdapter adapter;
	/**
	 * Coins still needed for selectedInfor, as computed by FlowPackageClickListener.
	 */
	int pendingNum;
	
	FlowPackageInfor selectedInfor;

	public static int REQUEST_BUY_FLOW = 0;
	
	public FlowPackageFragment() {
	}
	
	public FlowPackageFragment(RechargeFlowToMobileActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Installs an empty adapter and the click listener, and keeps the empty view visible until
	 * showPackages supplies items.
	 */
	private void loadPackages() {
		List<FlowPackageInfor> pgs = new ArrayList<FlowPackageInfor>();
		adapter = new FlowPackageAdapter(getActivity(), pgs);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new FlowPackageClickListener(FlowPackageFragment.this));
		setEmptyState(true);
	}
	
	private void initViews(View view) {
		listView = (ListView) view.findViewById(R.id.listview);
		emptyView = view.findViewById(R.id.empty_view);
	}
	
	private void setEmptyState(boolean empty) {
		if(empty) {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Must be called only after onCreateView, because the adapter and views are created there. A
	 * null or empty list shows the empty view.
	 */
	public void showPackages(List<FlowPackageInfor> packageList) {
		adapter.setItems(packageList);
		if(packageList != null && packageList.size() > 0) {
			setEmptyState(false);
		} else {
			setEmptyState(true);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if(activity == null && getActivity() instanceof RechargeFlowToMobileActivity) {
			activity = (RechargeFlowToMobileActivity) getActivity();
		}
		View view = inflater.inflate(R.layout.fragment_buy_package_list, null);
		initViews(view);
		loadPackages();
		return view;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == REQUEST_BUY_FLOW && resultCode == Activity.RESULT_OK && data != null) {
			int buyNum = data.getIntExtra("buy_flow_num", 0);
			// Example: with pendingNum 20, a purchase of 20 or more adds the bought amount to the
			// shared balance and recharges the selected package; a smaller purchase does nothing.
			if(pendingNum <= buyNum && selectedInfor != null) {
				// 购买的流量币足够兑换当前的流量包
				RechargeFlowToMobileActivity.balance += buyNum;
				
				activity.balanceText.setText(Html.fromHtml("账户余额：<font color=\"#F87979\">" + RechargeFlowToMobileActivity.balance + "</font> 流量币"));
				activity.onRechargeClick(selectedInfor);
			}
		}
	}
}
