/*
 * Bridges tab strip page changes to MyRedPacketRecordActivty by writing the newly selected index
 * into its package-visible currentPage field.
 */
package com.pribetro.wo.activity.redpacket;

import android.support.v4.view.ViewPager;

/**
 * Only onPageSelected records anything. The other two callbacks do nothing.
 */
class MyRedPacketPageListener implements ViewPager.OnPageChangeListener {

	/**
	 * Set once by the constructor; the activity creates this listener and registers it on its own
	 * tab strip.
	 */
	final MyRedPacketRecordActivty activity;

	MyRedPacketPageListener(MyRedPacketRecordActivty activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.currentPage = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
