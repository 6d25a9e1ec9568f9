package com.pribetro.wo.home;

import android.os.Handler;
import android.os.Message;

class ContactsUpdateHandler extends Handler {
    final RecentContactsFragment fragment;

    ContactsUpdateHandler(RecentContactsFragment recentcontactsfragment) {
        fragment = recentcontactsfragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what 0 is handled; it pushes the current contacts, possibly null, into the adapter.
        if (msg.what == 0) {
            fragment.adapter.setItems(fragment.contacts);
        }
        super.handleMessage(msg);
    }
}
