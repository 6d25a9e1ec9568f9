/*
 * Opens the flow-circle question page in WebViewActivity from YestodayEarningsActivity, with the
 * title from flow_circle_question and rightbtn_hide set to 1. When no network is available, it
 * shows a no-network toast instead.
 */
package com.pribetro.wo.activity.social;

import android.content.Intent;
import android.view.View;

import com.pribetro.wo.R;
import com.pribetro.wo.activity.WebViewActivity;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;

class OpenQuestionClickListener implements View.OnClickListener {

    final YestodayEarningsActivity activity;

    OpenQuestionClickListener(YestodayEarningsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The application context is used for both the network check and the toast; the activity
        // itself is needed only to start the intent.
        if (ResponseUtil.isNetworkAvailable(activity.getApplicationContext())) {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("url", "http://service.example/public/flowgroupstatic/question.html");
            intent.putExtra("title", activity.getString(R.string.flow_circle_question));
            intent.putExtra("rightbtn_hide", 1);
            activity.startActivity(intent);
        } else {
            ToastUtil.show(activity.getApplicationContext(), "无网络连接，请检查后重试");
        }
    }

}
