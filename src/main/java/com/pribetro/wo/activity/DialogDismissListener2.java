/*
 * Click handler that closes the descPopup held by BuyFlowActivity.
 */
package com.pribetro.wo.activity;

import android.view.View;

class DialogDismissListener2 implements View.OnClickListener
{
    final BuyFlowActivity activity;
    DialogDismissListener2(BuyFlowActivity buyFlowActivity)
    {
        activity = buyFlowActivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.descPopup.dismiss();
    }
}
