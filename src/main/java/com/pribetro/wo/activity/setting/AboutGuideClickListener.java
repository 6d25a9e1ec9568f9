/*
 * Click handler for the about screen that opens GuideActivity from the AboutActivity it holds.
 */
package com.pribetro.wo.activity.setting;

import android.content.Intent;
import android.view.View;

import com.pribetro.wo.activity.login.GuideActivity;

class AboutGuideClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutGuideClickListener(final AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, GuideActivity.class);
        // The boolean extra from_about is always true on this path.
        intent.putExtra("from_about", true);
        activity.startActivity(intent);
    }
}
