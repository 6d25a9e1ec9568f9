/*
 * Shows the guide images in a custom pager, where the adapter builds each page and a page-change
 * listener tracks currentPage and leaves the guide after the user scrolls past the last page.
 */
package com.pribetro.wo.activity.login;

import android.os.Bundle;

import com.pribetro.wo.R;
import com.pribetro.wo.activity.BaseActivity;
import com.pribetro.wo.widget.ViewPagerCustom;

/**
 * Guide screen that pages through the guide images.
 */
public class GuideActivity extends BaseActivity {

	private ViewPagerCustom viewPager;
	int currentPage;
	public static int launchVersion = 1;
	boolean fromAbout;
	GuidePagerAdapter adapter;

	private void initViews() {
		// When true, leaving the guide only finishes this screen; otherwise the listeners first
		// save launchVersion and open the home screen.
		fromAbout = getIntent().getBooleanExtra("from_about", false);

		viewPager = (ViewPagerCustom) findViewById(R.id.vp_guide);
		adapter = new GuidePagerAdapter(this);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		initViews();
	}

}
