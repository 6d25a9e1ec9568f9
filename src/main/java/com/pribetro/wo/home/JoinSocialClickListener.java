/*
 * Handles clicks on MineFragment's join_social view: users with no auth token go to login, and
 * others open JoinSocialActivity.
 */
package com.pribetro.wo.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.pribetro.wo.activity.social.JoinSocialActivity;
import com.pribetro.wo.manager.UserPreferenceStore;

class JoinSocialClickListener implements View.OnClickListener {
	
	final MineFragment fragment;
	
	JoinSocialClickListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if(TextUtils.isEmpty(UserPreferenceStore.getAuthToken(fragment.getActivity()))) {
			fragment.openLoginActivity();
		} else {
			Intent intent = new Intent(fragment.getActivity(), JoinSocialActivity.class);
			fragment.startActivity(intent);
		}
	}

}
