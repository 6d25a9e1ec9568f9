/*
 * Links two MyInfoActivity wheels: a change on the watched wheel passes its new index and the
 * districtData table to setupSecondaryWheel. The table is supplied once at construction and reused
 * for every later change.
 */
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
        // Refills the career subcategory wheel for the category at newValue, from districtData.
        activity.setupSecondaryWheel(activity.mViewCareerSubcategory, districtData, newValue);
    }
}
