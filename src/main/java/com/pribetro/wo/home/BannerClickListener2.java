/*
 * Handles a tap on a service banner. With no network it shows a "no connection, check and retry"
 * toast. Without a stored auth token it opens the login screen for a result. Otherwise it takes
 * the tapped banner's link from HomeFragment.imageLinks and opens it in WebViewActivity unless
 * EarnFlowActivity.handleUrl takes it. A relative link is prefixed with the portal base address,
 * so "promo/a" becomes an absolute http address.
 */
package com.pribetro.wo.home;

import android.content.Intent;
import android.text.TextUtils;

import com.pribetro.wo.activity.BaseActivity;
import com.pribetro.wo.activity.EarnFlowActivity;
import com.pribetro.wo.activity.WebViewActivity;
import com.pribetro.wo.activity.login.LoginActivity;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;
import com.pribetro.wo.widget.BannerClickCallback;

class BannerClickListener2 implements BannerClickCallback {
	final ServiceFragment owner;

	BannerClickListener2(ServiceFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onBannerClick(int position) {
		if (ResponseUtil.isNetworkAvailable(owner.getActivity())) {
			if (TextUtils.isEmpty(UserPreferenceStore.getAuthToken(owner.getActivity()))) {
				Intent intent = new Intent(owner.getActivity(), LoginActivity.class);
				intent.putExtra("req_code", 0);
				// The login screen is started from the hosting activity, not the fragment, so the
				// result for request code 0 reaches the activity's onActivityResult.
				owner.getActivity().startActivityForResult(intent, 0);
			} else {
				// position must index HomeFragment.imageLinks, which is the same list the home
				// banner uses.
				String url = HomeFragment.imageLinks[position];
				// A true result from handleUrl skips the web view and the call that follows it.
				if (!EarnFlowActivity.handleUrl(url, (BaseActivity) owner.getActivity())) {
					Intent intent = new Intent(owner.getActivity(), WebViewActivity.class);
					// Any link beginning with "http", which includes "https", is passed through
					// unchanged.
					intent.putExtra("url", url.startsWith("http") ? url
						: "http://portal.example/" + url);
					intent.putExtra("title", "");
					intent.putExtra("rightbtn_hide", 1);
					owner.startActivity(intent);
					com.umeng.analytics.c.a(owner.getActivity(), "banner",
						"Banner_服务" + url);
				}
			}
		} else {
			ToastUtil.show(owner.getActivity(), "无网络连接，请检查后重试");
		}
	}

}
