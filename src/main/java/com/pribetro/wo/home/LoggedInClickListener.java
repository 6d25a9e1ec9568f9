/*
 * Opens flow detail only when getFeNew returns a non-empty value, which RefreshMainPageCallback
 * writes; otherwise the click does nothing.
 */
package com.pribetro.wo.home;

import android.text.TextUtils;
import android.view.View;

import com.pribetro.wo.manager.UserPreferenceStore;

class LoggedInClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    LoggedInClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(UserPreferenceStore.getFeNew(fragment.getActivity()))) {
            fragment.onFlowDetail();
        }
    }
}
