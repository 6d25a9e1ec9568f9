/*
 * Forwards taps on the available-ticket list to the activity's adapter, toggling the selection of
 * the tapped row.
 */
package com.pribetro.wo.activity.buypackage;

import android.view.View;
import android.widget.AdapterView;

class AvailableTicketItemClickListener implements AdapterView.OnItemClickListener {
	final AvailableTicketListActivity activity;

	AvailableTicketItemClickListener(AvailableTicketListActivity target) {
		activity = target;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is ignored, and every other position is passed to toggleSelection unchanged,
		// without the minus-one offset the record list uses.
		if (position >= 1) {
			activity.adapter.toggleSelection(position);
		}
	}

}
