/*
 * Decides the next payment step from a balance check. onSufficient clears the stored password
 * dialog and shows the confirm step; onInsufficient sends the user to set a payment password if
 * none exists, shows an upgrade notice if the quick-pass flag is unset, and otherwise opens the
 * password dialog.
 */
package com.pribetro.wo.activity.buypackage;

import com.pribetro.wo.manager.FreeBalanceCallback;
import com.pribetro.wo.manager.UserPreferenceStore;

class PayCheckCallbackImpl implements FreeBalanceCallback {

    final BuyPackagePayActivity activity;

    PayCheckCallbackImpl(BuyPackagePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSufficient() {
        activity.passwordDialog = null;
        activity.showConfirmPay();
    }

    @Override
    public void onInsufficient() {
        if (!UserPreferenceStore.isPayPwdSet(activity)) {
            activity.checkPaymentPassword();
        } else if (!UserPreferenceStore.isQuickPassSet(activity)) {
            activity.showUpgradeNotice();
        } else {
            activity.showPasswordDialog(activity.phoneNum, activity.packageNumber, activity.ticketId);
        }
    }
}
