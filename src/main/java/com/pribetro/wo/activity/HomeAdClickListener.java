/*
 * Opens the banner ad's link in the in-app web view under a fixed title, prefixing the app host
 * when the link does not start with "http".
 */
package com.pribetro.wo.activity;

import android.content.Intent;
import android.view.View;

import com.pribetro.wo.response.HomeAdResponse;

class HomeAdClickListener implements View.OnClickListener {
	final HomeAdCallback callback;
	/**
	 * This is the ad item captured when the banner was shown, so the click uses that ad's link.
	 */
	private final HomeAdResponse.HomeAdItem item;

	HomeAdClickListener(HomeAdCallback callback, HomeAdResponse.HomeAdItem item) {
		this.callback = callback;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(callback.activity
				.getApplicationContext(), WebViewActivity.class);
		String url = item.getAdlinkurl();
		String redirectUrl = null;
		if (!url.startsWith("http")) {
			redirectUrl = "http://app-host.example/" + url;
		} else {
			redirectUrl = url;
		}
		intent.putExtra("url", redirectUrl);
		intent.putExtra("title", "活动");
		callback.activity.startActivity(intent);		
	}
}
