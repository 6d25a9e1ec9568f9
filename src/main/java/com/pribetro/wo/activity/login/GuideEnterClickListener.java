package com.pribetro.wo.activity.login;

import android.content.Intent;
import android.view.View;

import com.pribetro.wo.activity.HomeFragmentActivity;
import com.pribetro.wo.manager.SharedPreferencesHelper;

/**
 * Click listener for the last guide page image.
 * Navigates to HomeFragmentActivity and saves the launch version.
 */
class GuideEnterClickListener implements View.OnClickListener {

	/**
	 * The owning pager adapter.
	 */
	final GuidePagerAdapter adapter;

	/**
	 * Constructs the enter listener with the given adapter reference.
	 */
	GuideEnterClickListener(GuidePagerAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Navigates from the guide to the HomeFragmentActivity (unless fromAbout) and finishes the guide activity.
	 */
	@Override
	public void onClick(View v) {
		// When opened from the about screen, the guide only closes. The saved launch version is
		// left untouched.
		if (!adapter.activity.fromAbout) {
			Intent intent = new Intent(adapter.activity.getBaseContext(),
					HomeFragmentActivity.class);
			// Mirrors the scroll-past-end path in GuidePageChangeListener; keep the two in step.
			SharedPreferencesHelper.putInt(adapter.activity,
					SharedPreferencesHelper.Field.KEY_LAUNCH_VER,
					GuideActivity.launchVersion);
			adapter.activity.startActivity(intent);
		}
		adapter.activity.finish();
	}

}
