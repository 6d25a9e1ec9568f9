/*
 * Runs saveFlow on click and closes FlowVeriseActivity only when saving succeeded. After a
 * validation failure, the toast shows and the screen stays open.
 */
package com.pribetro.wo.activity.detail;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
	final FlowVeriseActivity activity;

	SaveClickListener(FlowVeriseActivity flowVeriseActivity) {
		this.activity = flowVeriseActivity;
	}

	@Override
	public void onClick(View v) {
		if (activity.saveFlow()) {
			activity.finish();
		}
	}

}
