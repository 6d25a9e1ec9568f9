/*
 * Decides whether to show the home banner ad. On a success code it compares the ad's version with
 * the one stored in preferences. For a newer version it stores that version, shows the banner with
 * its image and sets its click target, so the same version is not shown again. Network errors,
 * failure codes and unreadable versions hide the banner.
 */
package com.pribetro.wo.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.volley.VolleyError;
import com.pribetro.wo.manager.SharedPreferencesHelper;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.HomeAdResponse;
import com.pribetro.wo.response.HomeAdResponse.HomeAdItem;
import com.pribetro.wo.util.LogUtil;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;

class HomeAdCallback implements ResponseListener {
	final HomeActivity activity;
	HomeAdCallback(HomeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onError(VolleyError error) {
		activity.flowTipView.setVisibility(View.GONE);
	}

	@Override
	public void onSuccess(String jsonString) {
		Gson gson = new Gson();
		HomeAdResponse adResponse = gson.fromJson(jsonString,
				HomeAdResponse.class);
		if (ResponseUtil.isSuccess(adResponse.getCode())) {
			HomeAdItem adItem = adResponse.getData();
			try {
				String msg2_version = SharedPreferencesHelper.getString(
						activity,
						SharedPreferencesHelper.Field.KEY_HOME_AD_VERSION,
						null);
				// An empty stored value counts as no ad seen. Versions compare as numbers, so
				// stored "2" against incoming "3" shows the ad and stores "3", while a later "3"
				// hides it.
				if (TextUtils.isEmpty(msg2_version) || Double.parseDouble(msg2_version) < Double.parseDouble(adItem
						.getVersion())) {
					SharedPreferencesHelper.putString(activity,
							SharedPreferencesHelper.Field.KEY_HOME_AD_VERSION,
							adItem.getVersion());
					activity.flowTipView.setVisibility(View.VISIBLE);
					activity.bannerImage.setImageUrl(adItem.getAdimgurl(),
							RequestQueueHolder.getImageLoader());
					activity.flowTipView.setOnClickListener(new HomeAdClickListener(this, adItem));
				} else {
					activity.flowTipView.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				// A non-numeric version ends up here, which hides the banner and logs the stack
				// trace.
				activity.flowTipView.setVisibility(View.GONE);
				LogUtil.log("homeAd", Log.getStackTraceString(e));
			}
		} else {
			activity.flowTipView.setVisibility(View.GONE);
		}
	}
}
