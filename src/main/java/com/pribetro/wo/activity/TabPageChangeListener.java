package com.pribetro.wo.activity;

import android.view.View;

class TabPageChangeListener implements android.support.v4.view.da {
    final MessageCenterTabActivity activity;

    TabPageChangeListener(MessageCenterTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int position) {
        activity.currentIndex = position;
        // The back button shows only on page 0.
        if (activity.currentIndex == 0) {
            activity.backButton.setVisibility(View.VISIBLE);
        } else {
            activity.backButton.setVisibility(View.GONE);
            // load the message list the first time this page is shown
            if (activity.isFirstLoad) {
                activity.messageFragment.refresh();
                // The flag is cleared after the first refresh, so later visits keep the loaded
                // list instead of refreshing again.
                activity.isFirstLoad = false;
            }
        }
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void b(int state) {
    }
}
