/*
 * Handles taps on a flow package row in FlowPackageFragment. A package whose use type is 0 is
 * recharged right away through the hosting activity. Any other type first sends the user to
 * BuyFlowActivity to buy the shortfall, and the fragment's onActivityResult finishes the purchase.
 */
package com.pribetro.wo.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pribetro.wo.activity.BuyFlowActivity;
import com.pribetro.wo.activity.buypackage.RechargeFlowToMobileActivity;
import com.pribetro.wo.response.GetFlowPackageListResponse.FlowPackageInfor;

class FlowPackageClickListener implements AdapterView.OnItemClickListener {
	
	final FlowPackageFragment fragment;
	
	FlowPackageClickListener(FlowPackageFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		FlowPackageInfor packageInfor = fragment.adapter.getItems().get(position);
		if(packageInfor.getMyUseType() == 0) {
			fragment.activity.onRechargeClick(packageInfor);
		} else {
			int points = 0;
			try {
				// A points string that does not parse leaves points at 0, and the stack trace is
				// printed.
				points = Integer.valueOf(packageInfor.getPoints());
			} catch(NumberFormatException e) {
				e.printStackTrace();
			}
			// selectedInfor and pendingNum are read back in FlowPackageFragment.onActivityResult.
			fragment.selectedInfor = packageInfor;
			Intent intent = new Intent(fragment.getActivity(), BuyFlowActivity.class);
			// Shortfall is the package cost minus the current balance; for example, 50 points with
			// a balance of 30 requests 20.
			fragment.pendingNum = points - RechargeFlowToMobileActivity.balance;
			intent.putExtra("buy_flow_num", fragment.pendingNum);
			intent.putExtra("from_packagelist", true);
			fragment.startActivityForResult(intent, FlowPackageFragment.REQUEST_BUY_FLOW);
			com.umeng.analytics.c.a(fragment.getActivity(), "goumaillbi", "购买流量币_兑换流量包");
		}
	}

}
