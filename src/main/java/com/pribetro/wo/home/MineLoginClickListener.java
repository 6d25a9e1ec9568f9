/*
 * Forwards clicks on the edit_profile view to MineFragment.onMineClick, which checks login before
 * it opens settings.
 */
package com.pribetro.wo.home;

import android.view.View;

class MineLoginClickListener implements View.OnClickListener {
	
	final MineFragment fragment;
	
	MineLoginClickListener(MineFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.onMineClick();
	}

}
