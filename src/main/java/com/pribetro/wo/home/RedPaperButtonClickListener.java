/*
 * Forwards clicks on the red paper button to RedGiftFragment.openRedPaper, which starts
 * RedPaperActivity.
 */
package com.pribetro.wo.home;

import android.view.View;

class RedPaperButtonClickListener implements View.OnClickListener {
	
	final RedGiftFragment fragment;
	
	RedPaperButtonClickListener(RedGiftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.openRedPaper();
	}
}
