/*
 * Shows the gensendpacket layout under the fahongbao title; it loads no data and keeps no state.
 */
package com.pribetro.wo.activity;

import android.os.Bundle;

import com.pribetro.wo.R;

public class GenSendPacketActivty extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gensendpacket);
		setTitleRes(R.string.title_fahongbao);
	}
}
