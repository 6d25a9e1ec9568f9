/*
 * Click handler that picks its destination from a stored preference flag. When the flag is set, it
 * opens the next detail screen. Otherwise it opens a description page in the web view activity.
 */
package com.pribetro.wo.activity.adapter;

import android.content.Intent;
import android.view.View;

import com.pribetro.wo.activity.WebViewActivity;
import com.pribetro.wo.activity.detail.NextDetailActivity;
import com.pribetro.wo.manager.SharedPreferencesHelper;
import com.pribetro.wo.manager.SharedPreferencesHelper.Field;

class WopaiInfoClickListener implements View.OnClickListener {

	final FlowDetailAdapter owner;

	WopaiInfoClickListener(FlowDetailAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		// A missing preference reads as false, which leads to the web page.
		boolean isWopai = SharedPreferencesHelper.getBoolean(owner.activity, Field.KEY_IS_WOPAI, false);
		if (isWopai) {
			// 打开流量详单
			Intent intent = new Intent(owner.activity, NextDetailActivity.class);
			owner.activity.startActivity(intent);
			com.umeng.analytics.c.a(owner.activity, "jiezhuanmx","结转明细_流量详情");
		} else {
			Intent intent = new Intent(owner.activity, WebViewActivity.class);
			intent.putExtra("url", "http://portal.example/public/wopaijz/desc.html");
			intent.putExtra("rightbtn_hide", 1);
			owner.activity.startActivity(intent);
		}
	}
}
