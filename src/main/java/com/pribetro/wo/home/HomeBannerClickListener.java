/*
 * Banner click handler bound directly to HomeFragment instead of a BannerCallback. It keeps the
 * same order of checks: network, then auth token, then handleUrl, then WebViewActivity.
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

class HomeBannerClickListener implements BannerClickCallback {
    final HomeFragment fragment;

    HomeBannerClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBannerClick(int position) {
        if (ResponseUtil.isNetworkAvailable(fragment.getActivity())) {
            // Without a token, the activity starts login with request code 0 and this click opens
            // nothing.
            if (TextUtils.isEmpty(UserPreferenceStore.getAuthToken(fragment.getActivity()))) {
                Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
                intent.putExtra("req_code", 0);
                fragment.getActivity().startActivityForResult(intent, 0);
            } else {
                // position indexes the static imageLinks array, which must already be filled for
                // this click.
                String url = HomeFragment.imageLinks[position];

                // Only links that handleUrl declines reach the web view, and the call after
                // startActivity also runs only in that case.
                if (!EarnFlowActivity.handleUrl(url, (BaseActivity) fragment.getActivity())) {
                    Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
                    // http and https links pass through unchanged; any other link is treated as a
                    // path and gets the host prefix plus a slash.
                    intent.putExtra("url", url.startsWith("http") ? url : "http://flow.example/" + url);
                    intent.putExtra("title", "");
                    // An empty title and rightbtn_hide 1 are the same extras the other banner
                    // listeners send.
                    intent.putExtra("rightbtn_hide", 1);

                    fragment.startActivity(intent);
                    com.umeng.analytics.c.a(fragment.getActivity(), "banner", "Banner_首页" + url);
                }
            }
        } else {
            ToastUtil.show(fragment.getActivity(), "无网络连接，请检查后重试");
        }
    }
}
