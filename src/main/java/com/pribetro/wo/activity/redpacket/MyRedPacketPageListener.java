package com.pribetro.wo.activity.redpacket;

import android.support.v4.view.da;

/**
 * Only the single-int a records anything. The other two callbacks do nothing.
 */
class MyRedPacketPageListener implements da {

	final MyRedPacketRecordActivty activity;

	MyRedPacketPageListener(MyRedPacketRecordActivty activity) {
		this.activity = activity;
	}

	@Override
	public void a(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void a(int position) {
		// Keeps the activity's currentPage equal to the selected tab.
		activity.currentPage = position;
	}

	@Override
	public void b(int state) {
	}

}
