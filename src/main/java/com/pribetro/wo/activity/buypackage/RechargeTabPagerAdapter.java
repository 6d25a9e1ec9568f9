/*
 * Pager adapter whose pages are the views of the activity's fragments, with titles from a string
 * array resource that also fixes the page count. Pages are plain views rather than fragment
 * objects, so the pager and the fragment manager are kept in step by hand.
 */
package com.pribetro.wo.activity.buypackage;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.pribetro.wo.R;

public class RechargeTabPagerAdapter extends PagerAdapter {
	
	final RechargeFlowToMobileActivity activity;
	private Context context;
    private final String[] titles;
    
    public RechargeTabPagerAdapter(RechargeFlowToMobileActivity activity, FragmentManager fm, Context context) {
    	
        this.activity = activity;
        this.context = context;

        titles = this.context.getResources().getStringArray(R.array.recharge_tab_titles);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The fragment list must have at least as many entries as there are titles, or
        // get(position) fails.
        Fragment fragment = activity.fragments.get(position);
        if (!fragment.isAdded()) {
        	FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
            ft.add(fragment, fragment.getClass().getSimpleName());
            ft.commit();
            // Executing at once completes the add before getView() is read below.
            activity.getFragmentManager().executePendingTransactions();
        }
        
        // Adding a view that already has a parent makes addView throw, so the view is attached
        // only when it has none.
        if (fragment.getView().getParent() == null) {
        	container.addView(fragment.getView());
        }

        return fragment.getView();
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    	// Only the view is removed; the fragment stays added, so a later instantiateItem skips the
    	// transaction.
    	container.removeView(activity.fragments.get(position).getView());
    }
}
