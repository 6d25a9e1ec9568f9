/*
 * Handles the pay button on the package payment screen: when the activity's canPay flag is set it
 * starts the recharge, otherwise it opens the coin purchase screen for the shortfall and logs an
 * analytics event.
 */
package com.pribetro.wo.activity.buypackage;

import android.content.Intent;
import android.view.View;

import com.pribetro.wo.activity.BuyFlowActivity;
import com.umeng.analytics.MobclickAgent;

class BuyFlowClickListener implements View.OnClickListener {

    final BuyPackagePayActivity activity;

    BuyFlowClickListener(BuyPackagePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 购买套餐包
        if (activity.canPay) {
            activity.onRechargeClick();
        } else {
        	//说明流量币不足，去购买流量币
            Intent intent = new Intent(activity, BuyFlowActivity.class);
            // The shortfall is the price minus the balance, e.g. payAmount 100 and balance 30 give
            // requiredAmount 70, which is also kept on the activity.
            activity.requiredAmount = activity.payAmount - activity.balance;
            intent.putExtra("buy_flow_num", activity.requiredAmount);   // 需要购买的流量币数量
            intent.putExtra("from_packagelist", true);  // 是否来自package列表
            activity.startActivityForResult(intent, BuyPackagePayActivity.REQUEST_BUY_FLOW);

            MobclickAgent.onEvent(activity, "goumaillbi", "购买流量币_兑换流量包支付页面");
        }
    }
}
