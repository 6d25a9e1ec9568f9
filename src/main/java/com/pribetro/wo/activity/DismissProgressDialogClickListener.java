/*
 * Click handler that dismisses the home screen's warnPopup, read from the activity at click time
 * rather than captured when the listener is built.
 */
package com.pribetro.wo.activity;

import android.view.View;

class DismissProgressDialogClickListener implements View.OnClickListener {
    final HomeActivity activity;

    DismissProgressDialogClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.warnPopup.dismiss();
    }
}
