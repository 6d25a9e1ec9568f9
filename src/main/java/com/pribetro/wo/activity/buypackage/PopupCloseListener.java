/*
 * Closes the popup it was built with and does nothing else; the activity field is kept but not
 * read by the click.
 */
package com.pribetro.wo.activity.buypackage;

import android.view.View;

import com.pribetro.wo.util.ConfirmDialog;

/**
 * 关闭可领取流量弹框
 */
class PopupCloseListener implements View.OnClickListener {

    final BuyPackagePayActivity activity;
    private final ConfirmDialog popup;

    PopupCloseListener(BuyPackagePayActivity activity, ConfirmDialog popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
