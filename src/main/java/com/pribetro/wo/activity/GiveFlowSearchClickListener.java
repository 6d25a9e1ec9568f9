/*
 * Opens the search screen from the give-flow screen when the view it is attached to is clicked.
 */
package com.pribetro.wo.activity;

import android.content.Intent;
import android.view.View;

class GiveFlowSearchClickListener implements View.OnClickListener {
	final GiveFlowActivity activity;
	GiveFlowSearchClickListener(GiveFlowActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(activity, SearchActivity.class);
		activity.startActivity(intent);
	}
}
