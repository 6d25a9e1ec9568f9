/*
 * Handles the balance refresh reply for the recharge screen. On a success code it stores the new
 * balance in the activity's static field, shows it in the balance text and saves it to user
 * preferences.
 */
package com.pribetro.wo.activity.buypackage;

import android.text.Html;

import com.android.volley.VolleyError;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.RefreshMainPageResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;

class BalanceRefreshCallback implements ResponseListener {
	final RechargeFlowToMobileActivity activity;

	BalanceRefreshCallback(RechargeFlowToMobileActivity target) {
		activity = target;
	}

	@Override
	public void onError(VolleyError arg0) {

		// 请求余额刷新失败。界面不处理
	}

	@Override
	public void onSuccess(String result) {
		// The loading indicator is closed before parsing, so it closes even when the body is
		// malformed or reports failure.
		activity.dismissLoading();
		try {
			RefreshMainPageResponse response = new Gson().fromJson(result,
					RefreshMainPageResponse.class);
			// A non-success code leaves the static balance, the text and the stored value as they
			// were.
			if (ResponseUtil.isSuccess(response.getCode())) {
				// The field is static, so every instance of the screen sees this refreshed value.
				RechargeFlowToMobileActivity.balance = response.getData()
						.getBalance();
				activity.balanceText
						.setText(Html.fromHtml("账户余额：<font color=\"#F87979\">"
								+ RechargeFlowToMobileActivity.balance
								+ "</font> 流量币"));
				UserPreferenceStore.setLiuliangbi(activity,
						RechargeFlowToMobileActivity.balance);
			}
		} catch (Exception e) {
		}
	}

}
