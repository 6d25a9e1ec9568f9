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
        // A province change refills the city and district wheels, then notifies the province
        // adapter.
        activity.updateDayWheel(activity.yearWheelView, 
                activity.monthWheelView, activity.dayWheelView);
        activity.yearAdapter.refreshItems();
    }
}
