/*
 * Click handler that opens PayPwdSetActivity on both branches, passing isNewSet false when a
 * payment password is already stored and true when it is not.
 */
package com.pribetro.wo.activity;

import android.content.Intent;
import android.view.View;

import com.pribetro.wo.activity.setting.PayPwdSetActivity;
import com.pribetro.wo.manager.UserPreferenceStore;

class PayPwdSetClickListener implements View.OnClickListener
{
    final ChatMessageActivity activity;
    PayPwdSetClickListener(ChatMessageActivity chatMessageActivity)
    {
        activity = chatMessageActivity;
    }

    @Override
    public void onClick(View v)
    {
        // Unlike PayPwdEntryListener, the already-set case also goes to PayPwdSetActivity rather
        // than to PswModifyActivity.
        if (UserPreferenceStore.isPayPwdSet(activity))
        {
            Intent intent = new Intent(activity, PayPwdSetActivity.class);
            intent.putExtra("isNewSet", false);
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
