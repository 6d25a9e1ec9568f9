package com.pribetro.wo.activity.login;

import android.view.View;

import com.pribetro.wo.util.ConfirmDialog;

// BackClickListener
class BackClickListener implements View.OnClickListener {
    
    final RegisterActivity activity;
    private final ConfirmDialog countdown;
    
    BackClickListener(final RegisterActivity activity, final ConfirmDialog countdown) {
        this.activity = activity;
        this.countdown = countdown;
    }

    @Override
    public void onClick(View v) {
        countdown.dismiss();
        this.activity.onBackPressed();
    }
}
