/*
 * Pages the give-flow screen's fragments. Page count and titles come from a string array resource,
 * and each page's view is the view of the fragment at the same index in the screen's fragments
 * list, so that list needs at least as many entries as the array.
 */
package com.pribetro.wo.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.pribetro.wo.R;

public class GiveFlowPagerAdapter extends PagerAdapter {
	private Context context;
	private final String[] titles;
	final GiveFlowActivity activity;
	public GiveFlowPagerAdapter(GiveFlowActivity activity, FragmentManager fm,
			Context context) {
		this.activity = activity;
		this.context = context;
		titles = this.context.getResources().getStringArray(R.array.chat_tab);
	}
	
	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// The page object is the view itself, so comparing identity is enough.
		return arg0 == arg1;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = activity.fragments.get(position);
		// An unattached fragment is added without a container and the pending transaction is run
		// at once, so its view exists before it is read below.
		if (!fragment.isAdded()) {
			FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
			ft.add(fragment, fragment.getClass().getSimpleName());
			ft.commit();
			activity.getFragmentManager().executePendingTransactions();
		}
		// A view that still has a parent is not added again, because adding a child that already
		// has a parent throws.
		if (fragment.getView().getParent() == null) {
			container.addView(fragment.getView());
		}

		return fragment.getView();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(activity.fragments.get(position)
				.getView());
	}

}
