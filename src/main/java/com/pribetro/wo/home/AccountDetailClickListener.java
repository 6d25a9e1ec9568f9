/*
 * Click handler that passes any click on its view to the owning HomeFragment's account detail
 * action.
 */
package com.pribetro.wo.home;

import android.view.View;

class AccountDetailClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    AccountDetailClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onAccountDetail();
    }
}
