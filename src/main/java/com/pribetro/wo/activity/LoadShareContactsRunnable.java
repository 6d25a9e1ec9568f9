package com.pribetro.wo.activity;

import com.pribetro.wo.util.CachedDataLoadTask;

/**
 * Calls submitInvites with the cached phone contacts (null until they are loaded).
 */
class LoadShareContactsRunnable implements Runnable {

    final InviteShareActivity activity;
    
    LoadShareContactsRunnable(InviteShareActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        activity.submitInvites(CachedDataLoadTask.cachedData);
    }

}
