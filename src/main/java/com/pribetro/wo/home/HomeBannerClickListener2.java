/*
 * Does the same banner handling as the service-banner listener but reaches its fragment through a
 * BannerResponseListener. It checks the network, then the auth token, then sends the link at the
 * tapped position to EarnFlowActivity.handleUrl or WebViewActivity. Relative links get the portal
 * base prefix.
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

/**
 * Banner 点击事件监听
 */
class HomeBannerClickListener2 implements BannerClickCallback {
	/**
	 * Every activity lookup and start call goes through holder.fragment, so that fragment must be
	 * attached when a banner is tapped, or getActivity returns null.
	 */
	final BannerResponseListener holder;

	HomeBannerClickListener2(BannerResponseListener holder) {
		this.holder = holder;
	}

	@Override
	public void onBannerClick(int position) {
		if (ResponseUtil.isNetworkAvailable(holder.fragment.getActivity())) {
			if (TextUtils.isEmpty(UserPreferenceStore
					.getAuthToken(holder.fragment.getActivity()))) {
				Intent intent = new Intent(holder.fragment.getActivity(),
						LoginActivity.class);
				intent.putExtra("req_code", 0);
				// Login is started on the activity, so the request-code-0 result goes to the
				// activity rather than to the fragment.
				holder.fragment.getActivity().startActivityForResult(intent,
						0);
			} else {
				// position must be a valid index into HomeFragment.imageLinks.
				String url = HomeFragment.imageLinks[position];
				if (!EarnFlowActivity
						.handleUrl(url, (BaseActivity) holder.fragment.getActivity())) {
					Intent intent = new Intent(holder.fragment.getActivity(),
							WebViewActivity.class);
					// Links beginning with "http", including "https", are kept as is; any other
					// link is treated as a portal-relative path.
					intent.putExtra("url", url.startsWith("http") ? url
							: "http://portal.example/" + url);
					intent.putExtra("title", "");
					intent.putExtra("rightbtn_hide", 1);
					// The web view is started through the fragment, unlike the login screen above.
					holder.fragment.startActivity(intent);
					com.umeng.analytics.c.a(
							holder.fragment.getActivity(),
							"banner",
							"Banner_服务" + url);
				}
			}
		} else {
			ToastUtil.show(
					holder.fragment.getActivity(),
					"无网络连接，请检查后重试");
		}
	}

}
