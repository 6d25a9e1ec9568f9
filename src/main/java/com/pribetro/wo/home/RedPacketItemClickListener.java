/*
 * Opens the red packet at the tapped position of RedPacketListFragment.items in WebViewActivity.
 * Its link is always prefixed with a fixed base address, and a red colour, a fixed title, and the
 * red-packet and share flags are passed with it.
 */
package com.pribetro.wo.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pribetro.wo.activity.WebViewActivity;

class RedPacketItemClickListener implements AdapterView.OnItemClickListener {
    final RedPacketListFragment fragment;

    RedPacketItemClickListener(RedPacketListFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
		intent.putExtra("url", "http://api.example" + fragment.items.get(position).getLinkurl());
		intent.putExtra("color", "FF0000");
		intent.putExtra("title", "红包");
		intent.putExtra("is_red_pack", true);
		intent.putExtra("share", true);
		fragment.startActivity(intent);
       
    }
}
