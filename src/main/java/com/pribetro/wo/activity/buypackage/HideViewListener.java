/*
 * Hides the success screen's login layout with GONE, so the layout also stops taking space in its
 * parent.
 */
package com.pribetro.wo.activity.buypackage;

import android.view.View;

class HideViewListener implements View.OnClickListener {

    final BuyPackagePaySuccessActivity activity;

    HideViewListener(BuyPackagePaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loginLayout.setVisibility(View.GONE);
    }
}
