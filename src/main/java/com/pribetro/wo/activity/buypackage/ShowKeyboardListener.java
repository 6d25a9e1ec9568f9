/*
 * Dismisses the activity's password dialog, then toggles the soft keyboard with SHOW_IMPLICIT;
 * passwordDialog must be non-null when this is clicked, since it is used unchecked.
 */
package com.pribetro.wo.activity.buypackage;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 关闭密码框并切换软键盘
 */
class ShowKeyboardListener implements View.OnClickListener {

    final BuyPackagePayActivity activity;

    ShowKeyboardListener(BuyPackagePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.passwordDialog.dismiss();

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }
}
