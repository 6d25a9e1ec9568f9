/*
 * Handles taps on MineFragment's dynamic menu grid, looking up the tapped item through the
 * fragment's menuAdapter. The item URL is first offered to EarnFlowActivity.handleUrl. Only when
 * that returns false does the listener itself open the URL in WebViewActivity, after a login check
 * for items that require it.
 */
package com.pribetro.wo.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.pribetro.wo.activity.EarnFlowActivity;
import com.pribetro.wo.activity.WebViewActivity;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.response.GetDynamicMenuListResponse.GetDynamicMenuListItem;

class MenuItemClickListener2 implements AdapterView.OnItemClickListener {
	
	final MineFragment fragment;
	
	MenuItemClickListener2(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		GetDynamicMenuListItem item = fragment.menuAdapter.getMenuItem(position);
		String url = item.getMurl();
		
		if(!EarnFlowActivity.handleUrl(url, fragment.getHomeActivity())) {
			// Items with islogin equal to 1 need a stored token; without one the user is sent to
			// login instead.
			if(item.getIslogin() == 1 && TextUtils.isEmpty(UserPreferenceStore.getAuthToken(fragment.getHomeActivity()))) {
				fragment.openLoginActivity();
			} else {
				// A relative path is given the portal host prefix, while anything starting with
				// "http" is used as is.
				if(!url.startsWith("http")) {
					url = "http://portal.example" + url;
				}
				Intent intent = new Intent(fragment.getHomeActivity(), WebViewActivity.class);
				intent.putExtra("url", url);
				intent.putExtra("title", item.getMtitle());
				// An empty share link hides the right title-bar button (rightbtn_hide 1);
				// otherwise sharing is enabled with that link as its content.
				if(TextUtils.isEmpty(item.getSharelink())) {
					intent.putExtra("rightbtn_hide", 1);
				} else {
					intent.putExtra("rightbtn_hide", 0);
					intent.putExtra("share", true);
					intent.putExtra("share_content", item.getSharelink());
				}
				fragment.startActivity(intent);
			}
		}
	}

}
