/*
 * Broadcast receiver that finishes its BaseActivity when an intent arrives with the action
 * "finish".
 */
package com.pribetro.wo.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishBroadcastReceiver extends BroadcastReceiver
{
    final BaseActivity activity;
    FinishBroadcastReceiver(BaseActivity baseActivity)
    {
        activity = baseActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Null intents and other actions are ignored. Comparing from the literal side keeps a null
        // action from throwing.
        if (intent != null && "finish".equals(intent.getAction()))
        {
            activity.finish();
        }
    }
}
