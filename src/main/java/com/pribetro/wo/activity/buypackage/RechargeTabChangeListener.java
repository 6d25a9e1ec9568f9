/*
 * Reacts to tab changes on the recharge screen by calling c.a with a fixed key and a label that
 * depends on the tab; scroll callbacks do nothing.
 */
package com.pribetro.wo.activity.buypackage;

import android.support.v4.view.ViewPager;

class RechargeTabChangeListener implements ViewPager.OnPageChangeListener {
	final RechargeFlowToMobileActivity activity;

	RechargeTabChangeListener(RechargeFlowToMobileActivity target) {
		activity = target;
	}

	@Override
	public void onPageSelected(int position) {
		// Index 0 is the main tab, and any other index gets the second label.
		if (position == 0) {
			com.umeng.analytics.c.a(activity, "dhllbao_caozuo", "兑换流量包操作_全国");
		} else {
			com.umeng.analytics.c.a(activity, "dhllbao_caozuo", "兑换流量包操作_本地");
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

}
