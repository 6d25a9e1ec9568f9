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
        // what 0 pushes the current contacts, possibly null, into the adapter; what 1 switches the
        // pager to the transfer tab.
        if (msg.what == 0) {
            fragment.adapter.setItems(fragment.contacts);
        } else if (msg.what == 1) {
            fragment.viewPager.setCurrentItem(2);
        }
        super.handleMessage(msg);
    }
}
