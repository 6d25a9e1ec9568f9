package com.pribetro.wo.activity;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class DistrictChangedListener implements OnWheelChangedListener{
    final MyInfoActivity activity;
    private final String[][] districtData;
    DistrictChangedListener(MyInfoActivity activity, String[][] districtData) {
        this.activity = activity;
        this.districtData = districtData;
    }
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Writes the district at newValue from districtData into the district text.
        activity.setupSecondaryWheel(activity.mViewCareerSubcategory, districtData, newValue);
    }
}
