/*
 * Opens the dynamic menu entry tapped in ServiceFragment's grid, looking the item up in the
 * fragment's menuAdapter by position. EarnFlowActivity.handleUrl is offered the item's url first.
 * When it declines, an item flagged for login needs a stored auth token, and any other item opens
 * in WebViewActivity under its own title.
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

class MenuItemClickListener3 implements AdapterView.OnItemClickListener {
    final ServiceFragment fragment;

    MenuItemClickListener3(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GetDynamicMenuListResponse.GetDynamicMenuListItem menuItem = this.fragment.menuAdapter.getMenuItem(position);
        String url = menuItem.getMurl();
        if(!EarnFlowActivity.handleUrl(url, this.fragment.getHomeActivity())) {
            // Only islogin exactly 1 is gated; any other value opens without a token.
            if(menuItem.getIslogin() == 1 && TextUtils.isEmpty(UserPreferenceStore.getAuthToken(this.fragment.getHomeActivity()))) {
                this.fragment.openLoginActivity();
            } else {
                // No separator is inserted, so a relative url "/x" becomes the base address
                // followed by "/x".
                if(!url.startsWith("http")) {
                    url = "http://api.example" + url;
                }

                Intent intent = new Intent(this.fragment.getHomeActivity(), WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", menuItem.getMtitle());
                // With no share link the right button is hidden. With one, the button is shown (0)
                // and the link is passed as share_content.
                if(TextUtils.isEmpty(menuItem.getSharelink())) {
                    intent.putExtra("rightbtn_hide", 1);
                } else {
                    intent.putExtra("rightbtn_hide", 0);
                    intent.putExtra("share", true);
                    intent.putExtra("share_content", menuItem.getSharelink());
                }

                this.fragment.startActivity(intent);
            }
        }

    }
}
