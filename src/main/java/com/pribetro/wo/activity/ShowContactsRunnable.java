/*
 * Runnable that hands a contact list to the invite screen's findAllContacts, so that call can be
 * posted to a Handler.
 */
package com.pribetro.wo.activity;

import java.util.List;

class ShowContactsRunnable implements Runnable {
    final InviteFriendActivity activity;

    private final List contacts;

    ShowContactsRunnable(InviteFriendActivity activity, List contacts) {
        this.activity = activity;

        this.contacts = contacts;
    }

    @Override
    public void run() {
        activity.findAllContacts(contacts);
    }
}
