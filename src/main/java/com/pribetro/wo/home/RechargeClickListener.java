/*
 * Click handler that passes any click on its view to HomeFragment.onRechargeToMobile.
 */
package com.pribetro.wo.home;

import android.view.View;

class RechargeClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    RechargeClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onRechargeToMobile();
    }
}
