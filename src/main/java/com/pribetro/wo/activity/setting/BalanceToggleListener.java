/*
 * Flips the limit switch by reading its current 0/1 state from the switch view's tag and asking
 * the activity to apply the opposite state.
 */
package com.pribetro.wo.activity.setting;

import android.view.View;

class BalanceToggleListener implements View.OnClickListener {

	final SetBalanceActivity activity;

	BalanceToggleListener(SetBalanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Object object = activity.switchView.getTag();
		// A missing or non-Integer tag makes the click do nothing.
		if (object != null && object instanceof Integer) {
			if (((Integer) object).intValue() == 0) {
				activity.setLimitState(1, activity.switchView);
			} else {
				activity.setLimitState(0, activity.switchView);
			}
		}

	}

}
