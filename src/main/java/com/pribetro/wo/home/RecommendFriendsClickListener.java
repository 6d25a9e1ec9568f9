/*
 * Opens RecommendFriendsActivity when MineFragment's friends_rl panel is tapped; unlike the
 * profile and join listeners, it does not check for a login token first.
 */
package com.pribetro.wo.home;

import android.content.Intent;
import android.view.View;

import com.pribetro.wo.activity.social.RecommendFriendsActivity;

class RecommendFriendsClickListener implements View.OnClickListener {
	
	final MineFragment fragment;
	
	RecommendFriendsClickListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), RecommendFriendsActivity.class);
		fragment.startActivity(intent);
		com.umeng.analytics.c.a(fragment.getActivity(), "wdhaoyou", "我的好友_我的");
	}

}
