/*
 * Routes a click to the owning BaseActivity's onBackPressed, so the view behaves like the back
 * key.
 */
package com.pribetro.wo.activity;

import android.view.View;

class BaseBackClickListener implements View.OnClickListener {
    BaseBackClickListener(BaseActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

    final BaseActivity activity;

}
