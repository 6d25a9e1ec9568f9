/*
 * Reacts to the outcome of a free-balance check on the random red packet screen. If the balance
 * covers the packet, it submits at once with no password. Otherwise it checks whether a pay
 * password is set, then whether quick pay is set, then opens the password dialog.
 */
package com.pribetro.wo.activity.redpacket;

import com.pribetro.wo.manager.FreeBalanceCallback;
import com.pribetro.wo.manager.UserPreferenceStore;

class RandomAccountListener implements FreeBalanceCallback {
    final RedpaperRandomActivity activity;

    RandomAccountListener(final RedpaperRandomActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSufficient() {

        // The field is cleared before the call, so submitRedPacket gets a null dialog argument
        // along with the null password.
        activity.dialog = null;
        activity.submitRedPacket(null, activity.totalAmount, activity.packetCount, activity.message, activity.dialog);

    }


    @Override
    public void onInsufficient() {
        // The checks run in a fixed order, so a user without a pay password sees the setup notice
        // even if quick pay is also unset.
        if (!UserPreferenceStore.isPayPwdSet(activity)) {
            activity.showPayPwdSetNotice();
        } else if (!UserPreferenceStore.isQuickPassSet(activity)) {
            //快捷支付未设置弹框
            activity.showUpgradeNotice();
        } else {
            activity.showPayPwdDialog(activity.totalAmount, activity.packetCount, activity.message);
        }
    }
}
