/*
 * Click handler that passes any click on its view to HomeFragment.onRuleClick.
 */
package com.pribetro.wo.home;

import android.view.View;

class RuleClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    RuleClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onRuleClick();
    }
}
