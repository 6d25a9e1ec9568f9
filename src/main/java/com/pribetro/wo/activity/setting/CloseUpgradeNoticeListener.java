package com.pribetro.wo.activity.setting;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button of the upgrade notice. It only dismisses the dialog and leaves
 * payPasswordPromptShown as already set.
 */
class CloseUpgradeNoticeListener implements View.OnClickListener {

    private final Dialog dialog;
    final SetBalanceActivity activity;

    CloseUpgradeNoticeListener( SetBalanceActivity activity, Dialog dialog ) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
