/*
 * Opens the login screen when no auth token is stored, otherwise opens MyInfoActivity. The token
 * is read from UserPreferenceStore on every click, so a logout takes effect at the next click.
 */
package com.pribetro.wo.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.pribetro.wo.activity.MyInfoActivity;
import com.pribetro.wo.manager.UserPreferenceStore;

class EditInfoClickListener implements View.OnClickListener {
	final HomeFragment fragment;

	EditInfoClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (TextUtils.isEmpty(UserPreferenceStore.getAuthToken(fragment
				.getActivity()))) {
			fragment.openLoginActivity();
		} else {
			Intent intent = new Intent(fragment.getActivity(),
					MyInfoActivity.class);
			fragment.startActivity(intent);
			// Runs only on the logged-in path, after MyInfoActivity has been started.
			com.umeng.analytics.c.a(fragment.getActivity(), "bjzhiliao",
					"编辑资料_首页");
		}
	}
}
