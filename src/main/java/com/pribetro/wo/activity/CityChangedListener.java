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
        // Refills the city wheel with the cities of the province at newValue, from cityData.
        activity.setupPrimaryWheel(activity.mViewCity, cityData, newValue);
    }
}
