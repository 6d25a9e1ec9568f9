package com.pribetro.wo.activity.login;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pribetro.wo.R;
import com.pribetro.wo.widget.ViewPagerCustom;

/**
 * Pager adapter for the guide ViewPager.
 * Holds three guide images. The last page's image enters the home screen
 * on click; the other pages get a click listener that does nothing.
 */
class GuidePagerAdapter extends PagerAdapter {

	/**
	 * Three guide page image resource IDs.
	 */
	public int[] pageImages = new int[] { R.drawable.guide_page1,
			R.drawable.guide_page2, R.drawable.guide_page3 };

	/**
	 * The host activity instance.
	 */
	final GuideActivity activity;

	/**
	 * Constructs the pager adapter referencing the given activity.
	 */
	GuidePagerAdapter(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Each page is keyed by the view returned from instantiateItem.
		return arg0.equals(arg1);
	}

	@Override
	public int getCount() {
		return pageImages.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		LayoutInflater inflate = LayoutInflater.from(activity
				.getBaseContext());
		// Inflated with a null parent, so the layout's root layout parameters are not applied.
		View view = inflate.inflate(R.layout.guide_inner_layout, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.iv_guide);

		if (position == pageImages.length - 1) {
			// Only the last image responds to a click, by leaving the guide.
			imageView.setOnClickListener(new GuideEnterClickListener(this));
		} else {
			imageView.setOnClickListener(new GuideSkipClickListener(this));

		}

		imageView.setImageResource(pageImages[position]);

		// The cast assumes this adapter is only attached to a ViewPagerCustom.
		final ViewPagerCustom viewPager = (ViewPagerCustom) container;
		viewPager.addView(view, 0);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		final ViewPager pager = (ViewPager) container;
		// Removes the view that instantiateItem added for this position.
		pager.removeView((View) object);

	}

}
