/*
 * Per-row click handler that flips the open flag of the ticket at its captured position. It then
 * refreshes the adapter so the row redraws expanded or collapsed.
 */
package com.pribetro.wo.activity.adapter;

import android.view.View;

import com.pribetro.wo.response.GetTicketResponse.TicketItem;

class TicketOpenClickListener implements View.OnClickListener {

	final TicketAdapter2 owner;
	private final int position;

	TicketOpenClickListener(TicketAdapter2 owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The position is fixed when the listener is created, so it must still index the same
		// ticket when the click arrives.
		TicketItem ticketItem = (TicketItem) owner.items.get(position);
		if (ticketItem.isOpen()) {
			ticketItem.setOpen(false);
			owner.notifyDataSetChanged();
		} else {
			ticketItem.setOpen(true);
			owner.notifyDataSetChanged();
		}
	}
}
