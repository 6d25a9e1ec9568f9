/*
 * A click opens the NextDetailActivity explanation popup through showExplanation; it does not
 * refresh the list.
 */
package com.pribetro.wo.activity.detail;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	final NextDetailActivity activity;

	RefreshClickListener(NextDetailActivity nextDetailActivity) {
		this.activity = nextDetailActivity;
	}

	@Override
	public void onClick(View v) {
		activity.showExplanation();
	}

}
