package com.pribetro.wo.activity;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class ProvinceChangedListener implements OnWheelChangedListener {
    final MyInfoActivity activity;
    ProvinceChangedListener(MyInfoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A year or month change refills the birthday's day wheel, then refreshes the year
        // adapter.
        activity.updateDayWheel(activity.yearWheelView, 
                activity.monthWheelView, activity.dayWheelView);
        activity.yearAdapter.refreshItems();
    }
}
