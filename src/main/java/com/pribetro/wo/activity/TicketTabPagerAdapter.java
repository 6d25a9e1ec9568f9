/*
 * Feeds the ticket tab activity's fragments to a ViewPager, one page per entry of the
 * orders_titles array. Each page is the view of the fragment at the same index in
 * activity.fragments, so that list needs at least as many fragments as there are titles. Fragments
 * are added on first use and stay added, while paging only attaches and detaches their views.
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

public class TicketTabPagerAdapter extends PagerAdapter {

    private final String[] titles;
    private Context context;

    public TicketTabPagerAdapter(TicketTabActivity activity, FragmentManager fm, Context context) {
        super();
        this.context = context;
        titles = this.context.getResources().getStringArray(R.array.orders_titles);
        this.activity = activity;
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
            FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
            ft.add(fragment, fragment.getClass().getSimpleName());
            ft.commit();
            // Runs the add at once so the fragment's view exists before getView() is read below.
            activity.getFragmentManager().executePendingTransactions();
        }
        // Add the fragment's view to the ViewPager
        if (fragment.getView().getParent() == null) {
            container.addView(fragment.getView());
        }
        return fragment.getView();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = activity.fragments.get(position);
        container.removeView(fragment.getView());
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        // instantiateItem returns the view itself, so an identity check matches a page to its
        // view.
        return v == o;
    }

    final TicketTabActivity activity;
}
