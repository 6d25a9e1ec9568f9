/*
 * Click handler for the flow detail entry in ServiceFragment. With no stored auth token it defers
 * to the fragment's openLoginActivity; otherwise it opens FlowDetailActivity and logs an analytics
 * event.
 */
package com.pribetro.wo.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.pribetro.wo.activity.detail.FlowDetailActivity;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.umeng.analytics.MobclickAgent;

class FlowDetailEntryClickListener implements OnClickListener {
    final ServiceFragment fragment;

    FlowDetailEntryClickListener(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        if(TextUtils.isEmpty(UserPreferenceStore.getAuthToken(this.fragment.getActivity()))) {
            this.fragment.openLoginActivity();
        } else {
            Intent intent = new Intent(this.fragment.getActivity(), FlowDetailActivity.class);
            this.fragment.startActivity(intent);
            // Same event id and label as FlowDetailItemClickListener, so taps on the entry and on
            // list rows are counted together.
            MobclickAgent.onEvent(this.fragment.getActivity(), "llchaxun", "流量详情_服务");
        }

    }
}
