/*
 * Handles a tap on an earn-flow activity row. It logs an analytics event carrying the row's URL
 * and lets the screen's own URL handler try the URL first. Otherwise it opens the URL in the
 * in-app web view, or opens login when no auth token is stored.
 */
package com.pribetro.wo.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.pribetro.wo.activity.login.LoginActivity;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.response.GetActivityListResponse.GetActivityListResponseDataItem;
import com.umeng.analytics.MobclickAgent;

class EarnFlowItemClickListener implements AdapterView.OnItemClickListener {
	final EarnFlowActivity activity;
	EarnFlowItemClickListener(EarnFlowActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions run one ahead of activityItems, so row 1 maps to index 0.
		GetActivityListResponseDataItem dataItem = activity.activityItems.get(position - 1);
		if (dataItem != null) {
			String url = dataItem.getUrl();
			MobclickAgent.onEvent(activity.getApplicationContext(), "zhuanll_2", "赚流量2级_" + url);
			// When handleUrl returns true the screen has consumed the URL and nothing more happens
			// here.
			if (!EarnFlowActivity.handleUrl(url, activity)) {
				if (TextUtils.isEmpty(UserPreferenceStore.getAuthToken(activity))) {
					Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
					intent.putExtra("index", -1);
					activity.startActivity(intent);
				} else {
					Intent intent = new Intent(activity.getApplicationContext(), WebViewActivity.class);
					String redirectUrl = null;
					// Relative links get the app host prepended, and links starting with "http"
					// (https too) pass through unchanged.
					if (!url.startsWith("http")) {
						redirectUrl = "http://app-host.example/" + url;
					} else {
						redirectUrl = url;
					}
					intent.putExtra("url", redirectUrl);
					intent.putExtra("title", dataItem.getTitle());
					intent.putExtra("rightbtn_hide", 1);
					activity.startActivity(intent);
				}
			}
		}
	}
}
