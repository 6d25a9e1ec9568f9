/*
 * Reloads the tickets for the activity's phone and package numbers and clears the adapter's
 * selection by setting it to -1.
 */
package com.pribetro.wo.activity.buypackage;

import android.view.View;

class TicketListClickListener implements View.OnClickListener {

    final AvailableTicketListActivity activity;

    TicketListClickListener(AvailableTicketListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //重新加载可用流量券
        activity.loadTickets(activity.phoneNum, activity.packageNumber);
        activity.adapter.setSelectedTid(-1L);
    }
}
