/*
 * Reloads page one of the ticket list, with a progress dialog, when the empty placeholder view is
 * tapped.
 */
package com.pribetro.wo.home;

import android.view.View;

class EmptyViewClickListener implements View.OnClickListener {
    final TicketListFragment fragment;

    EmptyViewClickListener(TicketListFragment ticketlistfragment) {
        fragment = ticketlistfragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadFirstPage(false);
    }
}
