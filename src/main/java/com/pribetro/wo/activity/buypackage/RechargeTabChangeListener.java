package com.pribetro.wo.activity.buypackage;

import android.support.v4.view.da;

class RechargeTabChangeListener implements da {
	final RechargeFlowToMobileActivity activity;

	RechargeTabChangeListener(RechargeFlowToMobileActivity target) {
		activity = target;
	}

	@Override
	public void a(int position) {
		// Position 0 is the first fragment added, mainFragment. Any other position logs the second
		// label.
		if (position == 0) {
			com.umeng.analytics.c.a(activity, "dhllbao_caozuo", "兑换流量包操作_全国");
		} else {
			com.umeng.analytics.c.a(activity, "dhllbao_caozuo", "兑换流量包操作_本地");
		}
	}

	@Override
	public void a(int arg0, float arg1, int arg2) {
	}

	@Override
	public void b(int arg0) {
	}

}
