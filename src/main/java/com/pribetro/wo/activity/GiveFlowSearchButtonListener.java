/*
 * Opens the search screen from the give-flow screen when its button is clicked.
 */
package com.pribetro.wo.activity;

import android.content.Intent;
import android.view.View;

class GiveFlowSearchButtonListener implements View.OnClickListener {
	final GiveFlowActivity activity;
	GiveFlowSearchButtonListener(GiveFlowActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(activity, SearchActivity.class);
		activity.startActivity(intent);
	}
}
