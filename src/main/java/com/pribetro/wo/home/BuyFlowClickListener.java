/*
 * Click handler that passes any click on its view to HomeFragment.onBuyFlow.
 */
package com.pribetro.wo.home;

import android.view.View;

class BuyFlowClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    BuyFlowClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onBuyFlow();
    }
}
