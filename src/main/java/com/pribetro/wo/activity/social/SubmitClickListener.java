/*
 * Click handler that starts the activity's phone-number check; all validation and follow-up happen
 * in that method.
 */
package com.pribetro.wo.activity.social;

import android.view.View;

class SubmitClickListener implements android.view.View.OnClickListener {
	final RecommendPhoneActivity activity;
	SubmitClickListener(RecommendPhoneActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.checkPhoneNumber();
	}
}
