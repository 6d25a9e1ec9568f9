/*
 * Same click flow as BannerClickListener: a toast without a network, login without an auth token,
 * otherwise handleUrl and then WebViewActivity. BannerCallback installs it when the server reports
 * the banner list unchanged.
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

class BannerFallbackClickListener implements BannerClickCallback {
    final BannerCallback callback;

    BannerFallbackClickListener(BannerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBannerClick(int position) {
        if (ResponseUtil.isNetworkAvailable(callback.fragment.getActivity())) {
            // An empty or missing token sends the user to login with request code 0 through the
            // activity, so this click opens no link.
            if (TextUtils.isEmpty(UserPreferenceStore.getAuthToken(callback.fragment.getActivity()))) {
                Intent intent = new Intent(callback.fragment.getActivity(), LoginActivity.class);
                intent.putExtra("req_code", 0);
                callback.fragment.getActivity().startActivityForResult(intent, 0);
            } else {
                // imageLinks holds an earlier load's links, because BannerCallback only checks
                // that it is non-null before installing this listener.
                String url = HomeFragment.imageLinks[position];
                // The web view opens only when handleUrl returns false for the link.
                boolean continueLogic = !EarnFlowActivity.handleUrl(url, (BaseActivity) callback.fragment.getActivity());
                if (continueLogic) {
                    Intent intent = new Intent(callback.fragment.getActivity(), WebViewActivity.class);
                    // A link without an http prefix is joined to the host with a slash, and one
                    // starting with http or https is passed as it is.
                    intent.putExtra("url", url.startsWith("http") ? url : "http://flow.example/" + url);
                    intent.putExtra("title", "");
                    intent.putExtra("rightbtn_hide", 1);
                    // The web view is started through the fragment, while the login screen above
                    // is started through the activity.
                    callback.fragment.startActivity(intent);
                    com.umeng.analytics.c.a(callback.fragment.getActivity(), "banner", "Banner_首页" + url);
                }
            }
        } else {
            ToastUtil.show(callback.fragment.getActivity(), "无网络连接，请检查后重试");
        }
    }
}
