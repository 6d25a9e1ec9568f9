/*
 * Click handler that forwards a tap to the activity's friend-selection step; it holds no state of
 * its own.
 */
package com.pribetro.wo.activity.social;

import android.view.View;

class SearchClickListener implements android.view.View.OnClickListener {
	final RecommendPhoneActivity activity;
	SearchClickListener(RecommendPhoneActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.selectFriend();
	}
}
