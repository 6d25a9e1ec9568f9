/*
 * Opens SocialActivity when MineFragment's social_rl panel is tapped; unlike the profile and join
 * listeners, it does not check for a login token first.
 */
package com.pribetro.wo.home;

import android.content.Intent;
import android.view.View;

import com.pribetro.wo.activity.social.SocialActivity;

class SocialClickListener implements View.OnClickListener {
	
	final MineFragment fragment;
	
	SocialClickListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), SocialActivity.class);
		fragment.startActivity(intent);
		com.umeng.analytics.c.a(fragment.getActivity(), "llquan", "流量圈_我的");
	}

}
