/*
 * Item click listener for the ticket list. Its onItemClick body is empty, so tapping a ticket row
 * has no effect.
 */
package com.pribetro.wo.home;

import android.view.View;
import android.widget.AdapterView;

class TicketItemClickListener implements AdapterView.OnItemClickListener {
    final TicketListFragment fragment;

    TicketItemClickListener(TicketListFragment ticketlistfragment) {
        fragment = ticketlistfragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
    }
}
