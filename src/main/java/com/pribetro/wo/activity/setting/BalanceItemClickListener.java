/*
 * Handles a tap on a limit list row by marking it selected in the activity's adapter and copying
 * that row's amount into limitAmount.
 */
package com.pribetro.wo.activity.setting;

import android.view.View;
import android.widget.AdapterView;

class BalanceItemClickListener implements AdapterView.OnItemClickListener {

	final SetBalanceActivity activity;

	BalanceItemClickListener(SetBalanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.limitAdapter.setSelectedIndex(position);
		Integer integer = activity.limitAdapter.getAmount(position);
		// A null amount keeps the previous limitAmount, although the row still shows as selected.
		if (integer != null) {
			activity.limitAmount = integer.intValue();
		}
	}

}
