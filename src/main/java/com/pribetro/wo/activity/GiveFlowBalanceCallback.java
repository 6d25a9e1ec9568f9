/*
 * Stores the balance from the main-page refresh response on the give-flow screen and in user
 * preferences, then shows it in the count text. Loading is dismissed on both success and error.
 */
package com.pribetro.wo.activity;

import com.android.volley.VolleyError;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.RefreshMainPageResponse;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;

class GiveFlowBalanceCallback implements ResponseListener {
	final GiveFlowActivity activity;
	GiveFlowBalanceCallback(GiveFlowActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onError(VolleyError error) {
		activity.dismissLoading();
	}

	@Override
	public void onSuccess(String response) {
		activity.dismissLoading();
		// Parse or field failures are swallowed silently, so the previous balance stays on screen.
		try {
			Gson gson = new Gson();
			RefreshMainPageResponse resp = gson.fromJson(response, RefreshMainPageResponse.class);
			if (ResponseUtil.isSuccess(resp.getCode())) {
				activity.flowCount = resp.getData().getBalance();
				UserPreferenceStore.setLiuliangbi(activity, activity.flowCount);
				// Concatenating with "" turns the balance into text whatever type getBalance
				// returns.
				activity.flowCountText.setText("" + activity.flowCount);
			} 
		} catch (Exception e) {

		}
	}
}
