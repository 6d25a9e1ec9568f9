/*
 * Pages MessageCenterTabActivity's fragments in a ViewPager through a plain PagerAdapter. The page
 * count and titles come from the message_tab_titles string array, and each page is the view of the
 * fragment at the same index in activity.fragments. instantiateItem adds a fragment the first time
 * it is used, and destroyItem only detaches its view, so fragments stay added.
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

public class MessageTabPagerAdapter extends PagerAdapter {
	private final String[] titles;
	private Context context;
	final MessageCenterTabActivity activity;

	public MessageTabPagerAdapter(MessageCenterTabActivity activity,
			FragmentManager fm, Context context) {
		this.activity = activity;

		this.context = context;
		// getCount uses the titles while pages index activity.fragments, so both must have the
		// same length.
		titles = this.context.getResources().getStringArray(
				R.array.message_tab_titles);
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {

		return titles[position];
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		Fragment fragment = activity.fragments.get(position);
		if (!fragment.isAdded()) {
			FragmentTransaction ft = activity.getFragmentManager()
					.beginTransaction();
			ft.add(fragment, fragment.getClass().getSimpleName());
			ft.commit();

			/**
			 * 在用FragmentTransaction.commit()方法提交FragmentTransaction对象后会在
			 * 进程的主线程中，用异步的方式来执行。 如果想要立即执行这个等待中的操作，就要调用这个方法（只能在主线程中调用）。
			 * 要注意的是，所有的回调和相关的行为都会在这个调用中被执行完成，
			 * 因此要仔细确认这个方法的调用位置。
			 */
			activity.getFragmentManager().executePendingTransactions();
		}

		// Skips addView when the view is still attached, because adding a view that already has a
		// parent throws.
		if (fragment.getView().getParent() == null) {
			container.addView(fragment.getView());
		}

		return fragment.getView();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(activity.fragments.get(position).getView());
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are keyed by the fragment's view itself, which is the object instantiateItem
		// returns.
		return view == object;
	}
}
