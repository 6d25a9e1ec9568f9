/*
 * Click handler that routes the user by whether a payment password is already stored. If one is
 * stored, it opens PswModifyActivity with isLoginPwssword set false. Otherwise it opens
 * PayPwdSetActivity with isNewSet set true.
 */
package com.pribetro.wo.activity;

import android.content.Intent;
import android.view.View;

import com.pribetro.wo.activity.setting.PayPwdSetActivity;
import com.pribetro.wo.activity.setting.PswModifyActivity;
import com.pribetro.wo.manager.UserPreferenceStore;

class PayPwdEntryListener implements View.OnClickListener
{
    final ChatMessageActivity activity;
    PayPwdEntryListener(ChatMessageActivity chatMessageActivity)
    {
        activity = chatMessageActivity;
    }

    @Override
    public void onClick(View v)
    {
        // The stored flag is read on each click, so a password set meanwhile changes the target
        // screen.
        if (UserPreferenceStore.isPayPwdSet(activity))
        {
            Intent intent = new Intent(activity, PswModifyActivity.class);
            intent.putExtra("isLoginPwssword", false);
            activity.startActivity(intent);
        }
        else
        {
            Intent intent = new Intent(activity, PayPwdSetActivity.class);
            intent.putExtra("isNewSet", true);
            activity.startActivity(intent);
        }
    }
}
