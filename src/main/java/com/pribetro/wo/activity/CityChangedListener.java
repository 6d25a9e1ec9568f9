package com.pribetro.wo.activity;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class CityChangedListener implements OnWheelChangedListener {
    final MyInfoActivity activity;
    private final String[][] cityData;
    CityChangedListener(MyInfoActivity activity, String[][] cityData) {
        this.activity = activity;
        this.cityData = cityData;
    }
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Refills the district adapter for the city at newValue, using cityData.
        activity.setupPrimaryWheel(activity.mViewCity, cityData, newValue);
    }
}
