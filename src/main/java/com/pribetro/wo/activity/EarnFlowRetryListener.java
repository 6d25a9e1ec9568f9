package com.pribetro.wo.activity;

import android.view.View;

class EarnFlowRetryListener implements View.OnClickListener {
	final EarnFlowActivity activity;
	EarnFlowRetryListener(EarnFlowActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View arg0) {
		// Retries by reloading the list; no other state is reset here.
		activity.loadActivityList();
	}
}
