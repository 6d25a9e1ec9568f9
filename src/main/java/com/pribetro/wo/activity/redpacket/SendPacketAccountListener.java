/*
 * Reacts to the outcome of a free-balance check on the send packet screen. If the balance
 * suffices, it submits the per-packet amount with no password. Otherwise it checks for a pay
 * password, then quick pay, and then opens the password dialog.
 */
package com.pribetro.wo.activity.redpacket;

import com.pribetro.wo.manager.FreeBalanceCallback;
import com.pribetro.wo.manager.UserPreferenceStore;

class SendPacketAccountListener implements FreeBalanceCallback {
    final SendPacketActivty activity;

    SendPacketAccountListener(final SendPacketActivty activity) {
        this.activity = activity;
    }
    @Override
    public void onSufficient() {

        // Clearing the field first means submitRedPacket receives null for both the password and
        // the dialog.
        activity.dialog = null;
        activity.submitRedPacket(null, activity.amountPerPacket, activity.packetCount, activity.message, activity.dialog);

    }


    @Override
    public void onInsufficient() {
        // The checks run in this order, so the pay-password notice wins over the quick-pay notice.
        if (!UserPreferenceStore.isPayPwdSet(activity)) {
            activity.showPayPwdSetNotice();
        } else if (!UserPreferenceStore.isQuickPassSet(activity)) {
            //快捷支付未设置弹框
            activity.showUpgradeNotice();
        } else {
            activity.showPayPwdDialog(activity.amountPerPacket, activity.packetCount, activity.message);
        }
    }
}
