/*
 * Serves the tabs of MyRedPacketRecordActivty from fragments the activity holds. Tab titles come
 * from a string array resource. Each page is the view of the fragment at the same index in
 * activity.fragments. A fragment is added to the fragment manager on first use, and its view is
 * attached to or removed from the pager container as pages come and go.
 */
package com.pribetro.wo.activity.redpacket;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.pribetro.wo.R;

public class RedPacketRecordPagerAdapter extends PagerAdapter {
    final MyRedPacketRecordActivty activity;

    /**
     * The array length sets the page count, so activity.fragments must have at least that many
     * entries.
     */
    private final String[] titles;

    private Context context;

    public RedPacketRecordPagerAdapter(final MyRedPacketRecordActivty activity, FragmentManager fm, Context context) {
        this.activity = activity;
        this.context = context;
        titles = this.context.getResources().getStringArray(
                R.array.record_tab);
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
    public boolean isViewFromObject(View view, Object object) {
        // Pages are the fragment views themselves, since instantiateItem returns f.getView().
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is detached; the fragment stays added, so it can be shown again without
        // re-adding.
        Fragment f = activity.fragments.get(position);
        container.removeView(f.getView());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment f = activity.fragments.get(position);
        // executePendingTransactions applies the add immediately, so getView() below returns the
        // created view instead of waiting for a later pass.
        if (!f.isAdded()) {
            FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
            ft.add(f, f.getClass().getSimpleName());
            ft.commit();
            activity.getFragmentManager().executePendingTransactions();
        }
        // A view that still has a parent is not added again, so a page re-instantiated before
        // removal is not attached twice.
        if (f.getView().getParent() == null) {
            container.addView(f.getView());
        }
        return f.getView();
    }
}
