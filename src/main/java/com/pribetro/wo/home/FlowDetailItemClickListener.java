/*
 * Item click handler for ServiceFragment's flow detail list. The tapped position, row and id are
 * ignored, so every row leads to the same place: login when no auth token is stored, otherwise
 * FlowDetailActivity plus the same analytics event that FlowDetailEntryClickListener logs.
 */
package com.pribetro.wo.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.pribetro.wo.activity.detail.FlowDetailActivity;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.umeng.analytics.MobclickAgent;

class FlowDetailItemClickListener implements AdapterView.OnItemClickListener {
    final ServiceFragment fragment;

    FlowDetailItemClickListener(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(TextUtils.isEmpty(UserPreferenceStore.getAuthToken(this.fragment.getActivity()))) {
            this.fragment.openLoginActivity();
        } else {
            Intent intent = new Intent(this.fragment.getActivity(), FlowDetailActivity.class);
            this.fragment.startActivity(intent);
            MobclickAgent.onEvent(this.fragment.getActivity(), "llchaxun", "流量详情_服务");
        }

    }
}
