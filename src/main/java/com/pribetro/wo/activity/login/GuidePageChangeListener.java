package com.pribetro.wo.activity.login;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.pribetro.wo.activity.HomeFragmentActivity;
import com.pribetro.wo.manager.SharedPreferencesHelper;

/**
 * Page-change listener that tracks the scrolled page in
 * {@link GuideActivity#currentPage} and leaves the guide once the user
 * scrolls past the last page. Unless opened from the about screen, it saves
 * the launch version to SharedPreferences and opens HomeFragmentActivity.
 */
class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

	/**
	 * The host activity instance.
	 */
	final GuideActivity activity;

	/**
	 * Constructs the page change listener with the given activity reference.
	 */
	GuidePageChangeListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int arg0) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// currentPage counts scroll callbacks past the end. With 3 images it follows position up
		// to 2, then becomes 3 while still on the last page, and the next callback leaves the
		// guide.
		if (activity.currentPage < activity.adapter.pageImages.length - 1) {
			activity.currentPage = position;
		} else if (activity.currentPage == activity.adapter.pageImages.length - 1) {
			activity.currentPage = position + 1;
		} else {
			if (activity.currentPage == activity.adapter.pageImages.length) {
				if (!activity.fromAbout) {
					Intent intent = new Intent(activity.getBaseContext(),
							HomeFragmentActivity.class);
					SharedPreferencesHelper.putInt(activity,
							SharedPreferencesHelper.Field.KEY_LAUNCH_VER, GuideActivity.launchVersion);
					activity.startActivity(intent);
				}
				// The guide closes whether or not it came from the about screen.
				activity.finish();
			}
			// Moving past the image count stops any later scroll callbacks from finishing the
			// activity again.
			activity.currentPage = activity.currentPage + 1;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

}
