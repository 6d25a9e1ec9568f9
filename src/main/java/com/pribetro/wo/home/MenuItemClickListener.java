/*
 * Handles taps on the home menu. It looks up the tapped item in the fragment's adapter and lets
 * EarnFlowActivity.handleUrl consume its link. Otherwise it opens the link in WebViewActivity,
 * asking for login first when the item is marked as needing it.
 */
package com.pribetro.wo.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.pribetro.wo.activity.EarnFlowActivity;
import com.pribetro.wo.activity.WebViewActivity;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.response.GetDynamicMenuListResponse;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment fragment;

    MenuItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        GetDynamicMenuListResponse.GetDynamicMenuListItem item = fragment.Madapter.getMenuItem(position);

        String url = item.getMurl();
        // handleUrl runs before the login check, so a link it consumes is acted on even for an
        // item that needs login while the user is signed out.
        boolean continueLogic = !EarnFlowActivity.handleUrl(url, fragment.getHomeActivity());
        if (continueLogic) {
            if (item.getIslogin() == 1) {
                if (TextUtils.isEmpty(UserPreferenceStore.getAuthToken(fragment.getHomeActivity()))) {
                    fragment.openLoginActivity();
                } else {
                    content(item, url);
                }
            } else {
                content(item, url);
            }
        }
    }

    private void content(GetDynamicMenuListResponse.GetDynamicMenuListItem item, String url) {
        // Unlike the banner listeners, this adds no slash, so a relative link has to begin with
        // one; http and https links pass unchanged.
        if (!url.startsWith("http")) {
            url = "http://flow.example" + url;
        }
        Intent intent = new Intent(fragment.getHomeActivity(), WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", item.getMtitle());
        // A share link shows the right button and passes the share text, and without one the
        // button is hidden.
        if (TextUtils.isEmpty(item.getSharelink())){
            intent.putExtra("rightbtn_hide", 1);
        }else{
            intent.putExtra("rightbtn_hide", 0);
            intent.putExtra("share", true);
            intent.putExtra("share_content", item.getSharelink());
        }
        fragment.startActivity(intent);
    }
}
