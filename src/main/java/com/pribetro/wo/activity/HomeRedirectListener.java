/*
 * On click, shows the home screen's warning popup built from its latestInfor object.
 */
package com.pribetro.wo.activity;

import android.view.View;

class HomeRedirectListener implements View.OnClickListener {

	final HomeActivity activity;
	HomeRedirectListener(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.showWarnPopup(activity.latestInfor);
	}
}
