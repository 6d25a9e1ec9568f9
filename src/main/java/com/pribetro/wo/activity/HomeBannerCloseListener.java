/*
 * Hides the home banner area when the view it is attached to is clicked.
 */
package com.pribetro.wo.activity;

import android.view.View;

class HomeBannerCloseListener implements View.OnClickListener {
	final HomeActivity activity;
	HomeBannerCloseListener(HomeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.flowTipView.setVisibility(View.GONE);
	}
}
