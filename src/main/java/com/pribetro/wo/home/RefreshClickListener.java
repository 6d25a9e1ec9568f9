/*
 * Click handler that calls HomeFragment.openSocial with argument 1 on any click on its view.
 */
package com.pribetro.wo.home;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    RefreshClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openSocial(1);
    }
}
