/*
 * Timer task that clears HomeFragmentActivity's static exitPending flag when it fires, on the
 * timer's own thread.
 */
package com.pribetro.wo.activity;

import java.util.TimerTask;

class ResetFlagTimerTask extends TimerTask {

    final HomeFragmentActivity activity;
    
    ResetFlagTimerTask(HomeFragmentActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        HomeFragmentActivity.exitPending = false;
    }

}
