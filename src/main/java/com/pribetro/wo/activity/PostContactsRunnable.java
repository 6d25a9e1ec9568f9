/*
 * Runnable that LoadContactsTask posts to a Handler, so the loaded list reaches the invite
 * screen's findAllContacts after the task has set up the list.
 */
package com.pribetro.wo.activity;

import java.util.List;

class PostContactsRunnable implements Runnable {
    final LoadContactsTask task;

    private final List contacts;

    PostContactsRunnable(LoadContactsTask task, List contacts) {
        this.task = task;

        this.contacts = contacts;
    }

    @Override
    public void run() {
        task.activity.findAllContacts(contacts);
    }

}
