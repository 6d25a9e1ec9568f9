/*
 * Opens the ticket chooser for a result, passing the selected ticket id, phone number, package
 * number and the loaded ticket list; the choice comes back under REQUEST_SELECT_TICKET.
 */
package com.pribetro.wo.activity.buypackage;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

/**
 * 点击可用流量券
 */
class OpenTicketListListener implements View.OnClickListener {

    final BuyPackagePayActivity activity;

    OpenTicketListListener(BuyPackagePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //点击可用流量券
        Intent intent = new Intent(activity, AvailableTicketListActivity.class);
        intent.putExtra("TICKET_ID", activity.ticketId);
        intent.putExtra("phonenum", activity.phoneNum);
        intent.putExtra("PACKAGE_NUMBER", activity.packageNumber);
        // The cast selects the Serializable overload of putExtra and fails at run time if tickets
        // is a List type that is not Serializable.
        intent.putExtra("TICKET_LIST", (Serializable)activity.tickets);
        activity.startActivityForResult(intent, BuyPackagePayActivity.REQUEST_SELECT_TICKET);	
    }
}
