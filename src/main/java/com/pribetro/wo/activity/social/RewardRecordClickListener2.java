/*
 * Click handler that reloads the reward records from the first page, passing false to
 * loadFirstPage.
 */
package com.pribetro.wo.activity.social;

import android.view.View;

class RewardRecordClickListener2 implements View.OnClickListener {
	final RewardRecordActivity activity;
	RewardRecordClickListener2(RewardRecordActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadFirstPage(false);
	}
}
