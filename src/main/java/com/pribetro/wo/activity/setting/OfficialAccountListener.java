/*
 * Clicking opens WebViewActivity on a fixed page, passing the page address, a title and an
 * rightbtn_hide value of 1 as extras, and starts it from the AboutActivity it holds.
 */
package com.pribetro.wo.activity.setting;

import android.content.Intent;
import android.view.View;

import com.pribetro.wo.activity.WebViewActivity;

class OfficialAccountListener implements View.OnClickListener{
	
	final AboutActivity activity;

	OfficialAccountListener( AboutActivity activity ) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, WebViewActivity.class);
    	intent.putExtra("url", "http://portal.example/public/flowgroupstatic/about.html");
    	intent.putExtra("title", "公众号");
    	intent.putExtra("rightbtn_hide", 1);
		activity.startActivity(intent);
	}

}
