package com.pribetro.wo.activity;

import java.util.List;

/**
 * Calls submitInvites with a null list; no contacts are passed.
 */
class LoadShareContactsRunnable implements Runnable {

    final InviteShareActivity activity;
    
    LoadShareContactsRunnable(InviteShareActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        activity.submitInvites((List) null);
    }

}
