/*
 * Copies the index of each newly selected page into the give-flow screen's position field. The
 * scroll callbacks are left empty.
 */
package com.pribetro.wo.activity;

import android.support.v4.view.ViewPager;

class GiveFlowPageChangeListener implements ViewPager.OnPageChangeListener {
	final GiveFlowActivity activity;
	GiveFlowPageChangeListener(GiveFlowActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int post) {
		activity.position = post;
	}
}
