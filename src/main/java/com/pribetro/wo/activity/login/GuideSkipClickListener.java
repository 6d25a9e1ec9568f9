package com.pribetro.wo.activity.login;

import android.view.View;

/**
 * Click listener for the guide pages before the last one; does nothing.
 */
class GuideSkipClickListener implements View.OnClickListener {

	/**
	 * The owning pager adapter.
	 */
	final GuidePagerAdapter adapter;

	/**
	 * Constructs the skip listener with the given adapter reference.
	 */
	GuideSkipClickListener(GuidePagerAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Clicks on the earlier pages have no effect; the guide advances by swiping.
	 */
	@Override
	public void onClick(View v) {
	}

}
