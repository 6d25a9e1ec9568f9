package com.pribetro.wo.activity.setting;

import android.content.Intent;
import android.view.View;

import com.pribetro.wo.activity.WebViewActivity;

/**
 * Opens the feedback page in the in-app web view, the same way as the other rows of the about
 * screen.
 */
class AboutFeedbackClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutFeedbackClickListener(final AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", "http://www.vendor.example/wap/feedback");
        intent.putExtra("title", "意见反馈");
        intent.putExtra("rightbtn_hide", 1);
        activity.startActivity(intent);
    }
}
