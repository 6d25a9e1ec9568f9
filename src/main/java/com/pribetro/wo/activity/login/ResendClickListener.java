package com.pribetro.wo.activity.login;

import android.view.View;

import com.pribetro.wo.util.ConfirmDialog;

// ResendClickListener
class ResendClickListener implements View.OnClickListener {
    
    final RegisterActivity activity;
    private final ConfirmDialog countdown;
    
    ResendClickListener(final RegisterActivity activity, final ConfirmDialog countdown) {
        this.activity = activity;
        this.countdown = countdown;
    }

    @Override
    public void onClick(View v) {
        this.countdown.dismiss();
    }
}
