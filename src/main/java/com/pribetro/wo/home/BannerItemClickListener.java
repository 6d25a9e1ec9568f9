/*
 * Handles a tap on a banner image in ServiceFragment, reaching the fragment through the
 * BannerResponseListener that created it. With no network it shows a no-connection toast, and with
 * no stored auth token it sends the user to login. Otherwise it takes the link at the tapped
 * index. EarnFlowActivity.handleUrl gets that link first, and only when it returns false is a
 * WebViewActivity opened and an analytics event logged.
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
import com.umeng.analytics.MobclickAgent;

class BannerItemClickListener implements BannerClickCallback {
    final BannerResponseListener parent;

    BannerItemClickListener(BannerResponseListener parent) {
        this.parent = parent;
    }

    public void onBannerClick(int position) {
        if (ResponseUtil.isNetworkAvailable(this.parent.fragment.getActivity())) {
            if (TextUtils.isEmpty(UserPreferenceStore.getAuthToken(this.parent.fragment.getActivity()))) {
                Intent intent1 = new Intent(this.parent.fragment.getActivity(), LoginActivity.class);
                intent1.putExtra("req_code", 0);
                // Started on the hosting activity rather than the fragment, so the result for
                // request code 0 arrives in the activity's onActivityResult.
                this.parent.fragment.getActivity().startActivityForResult(intent1, 0);
            } else {
                // position indexes HomeFragment.imageLinks, which must line up with the images
                // the gallery was given.
                String link = HomeFragment.imageLinks[position];
                if (!EarnFlowActivity.handleUrl(link, (BaseActivity) this.parent.fragment.getActivity())) {
                    Intent intent = new Intent(this.parent.fragment.getActivity(), WebViewActivity.class);
                    // A link starting with "http" (which also matches https) is used as it is; any
                    // other link is appended to a fixed base address.
                    if (link.startsWith("http")) {
                        intent.putExtra("url", link);
                    } else {
                        intent.putExtra("url", "http://api.example/" + link);
                    }

                    intent.putExtra("title", "");
                    intent.putExtra("rightbtn_hide", 1);
                    this.parent.fragment.startActivity(intent);
                    // The event label ends with the link as stored, before any base address is
                    // added.
                    MobclickAgent.onEvent(this.parent.fragment.getActivity(), "banner", "Banner_服务" + link);
                }
            }
        } else {
            ToastUtil.show(this.parent.fragment.getActivity(), "无网络连接，请检查后重试");
        }

    }
}
