/*
 * Holds a message and, when run, shows it as a toast on the owning RewardSubmitCallback's
 * activity. RewardSubmitCallback posts it one second after a successful reward.
 */
package com.pribetro.wo.activity.social;

import com.pribetro.wo.util.ToastUtil;

    class DelayedToastRunnable implements Runnable {
    final RewardSubmitCallback owner;
    private final String message;

    DelayedToastRunnable(RewardSubmitCallback rewardSubmitCallback, String s) {
        owner = rewardSubmitCallback;
        message = s;
    }

    @Override
    public void run() {
        ToastUtil.show(owner.activity, message);
    }
}
