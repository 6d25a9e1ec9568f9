/*
 * Click handler that forwards every click to the owning BaseActivity's onBackPressed.
 */
package com.pribetro.wo.activity;

import android.view.View;

class BackClickListener2 implements View.OnClickListener
{
    final BaseActivity activity;
    BackClickListener2(BaseActivity baseActivity)
    {
        activity = baseActivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.onBackPressed();
    }
}
