/*
 * Keeps currentIndex in step with the message center pager and shows or hides the title's right
 * view. Leaving page 0 triggers one reload through messageFragment, guarded by isFirstLoad, so
 * later swipes keep the loaded list.
 */
package com.pribetro.wo.activity;

import android.view.View;

class TabPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final MessageCenterTabActivity activity;

    TabPageChangeListener(MessageCenterTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentIndex = position;
        // The title's right button shows only on page 0.
        if (activity.currentIndex == 0) {
            activity.rightView.setVisibility(View.VISIBLE);
        } else {
            activity.rightView.setVisibility(View.GONE);
            // load the message list the first time this page is shown
            if (activity.isFirstLoad) {
                activity.messageFragment.reloadFirstPage();
                // Clearing the flag after the reload means any later selection of a non-zero page
                // skips it.
                activity.isFirstLoad = false;
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
