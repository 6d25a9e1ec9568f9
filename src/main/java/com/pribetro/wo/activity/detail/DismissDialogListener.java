package com.pribetro.wo.activity.detail;

import android.view.View;

/**
 * Click listener that dismisses the explanation popup.
 */
class DismissDialogListener implements View.OnClickListener {

	/**
	 * The host activity instance.
	 */
	final NextDetailActivity activity;

	/**
	 * Constructs the dismiss listener referencing the given activity.
	 */
	DismissDialogListener(NextDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Dismisses {@code explanationPopup}.
	 */
	@Override
	public void onClick(View view) {
		// Assumes explanationPopup has been created before this button can be clicked.
		activity.explanationPopup.dismiss();
	}

}
