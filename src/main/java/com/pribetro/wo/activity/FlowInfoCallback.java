/*
 * Fills the flow screen's text fields and progress view from the main-page refresh response.
 * Loading is dismissed on both success and error.
 */
package com.pribetro.wo.activity;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.RefreshMainPageResponse;
import com.pribetro.wo.response.RefreshMainPageResponse.LatestInfor;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;

class FlowInfoCallback	implements ResponseListener {
	final FlowActivity activity;
	FlowInfoCallback(FlowActivity activity){
		this.activity = activity;
	}
	@Override
	public void onError(VolleyError error) {
		activity.dismissLoading();
	}

	@Override
	public void onSuccess(String jsonString) {
		activity.dismissLoading();
		Gson gson = new Gson();
		try {
			RefreshMainPageResponse response = gson.fromJson(jsonString, RefreshMainPageResponse.class);
			if (ResponseUtil.isSuccess(response.getCode())) {
				LatestInfor ui = response.getData();
				activity.flowCountText.setText(TextUtils.isEmpty(ui.getFt()) ? "0M": ui.getFt() + "M");
				activity.balanceText.setText(TextUtils.isEmpty(ui.getFu()) ? "0M": ui.getFu() + "M");
				activity.totalText.setText(TextUtils.isEmpty(ui.getFe())? "0" : ui.getFe());
				// Progress is fe as a truncated percentage of ft: fe "30" and ft "120" give 25. A
				// value that fails to parse throws to the catch below, after the text fields are
				// already set.
				int progress = (int)(Float.valueOf(ui.getFe()) / Float.valueOf(ui.getFt()) * 100);
				activity.progressView.setMainProgress(progress);
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}	

	}
}
