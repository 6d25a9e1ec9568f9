/*
 * From the success screen, opens the screen for recharging flow to a phone, records an analytics
 * event, and finishes the success screen so it is removed from the back stack.
 */
package com.pribetro.wo.activity.buypackage;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class RechargeSuccessListener implements View.OnClickListener {

    final BuyPackagePaySuccessActivity activity;

    RechargeSuccessListener(BuyPackagePaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RechargeFlowToMobileActivity.class);
        activity.startActivity(intent);
        MobclickAgent.onEvent(activity, "duihuanllbao", "兑换流量包_兑换流量包购买成功");
        activity.finish();
    }
}
