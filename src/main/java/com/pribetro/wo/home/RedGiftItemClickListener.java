/*
 * Opens a tapped red gift's link, with the portal host prefix, in WebViewActivity, marked as a red
 * pack with a red color, a fixed title and sharing enabled.
 */
package com.pribetro.wo.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pribetro.wo.activity.WebViewActivity;

class RedGiftItemClickListener implements AdapterView.OnItemClickListener {

	final RedGiftFragment fragment;
	
	RedGiftItemClickListener(RedGiftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
		// The position indexes fragment.gifts directly, so the list rows must keep that list's
		// order.
		intent.putExtra("url", "http://portal.example" + fragment.gifts.get(position).getLinkurl());
		intent.putExtra("color", "FF0000");
		intent.putExtra("title", "红包");
		intent.putExtra("is_red_pack", true);
		intent.putExtra("share", true);
		fragment.startActivity(intent);
	}
}
