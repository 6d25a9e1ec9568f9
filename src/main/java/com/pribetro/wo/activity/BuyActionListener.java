/*
 * Click handler that asks BuyFlowActivity to show its description and keeps no state beyond that
 * reference.
 */
package com.pribetro.wo.activity;

import android.view.View;

class BuyActionListener implements View.OnClickListener
{
    final BuyFlowActivity activity;
    BuyActionListener(BuyFlowActivity buyFlowActivity)
    {
        activity = buyFlowActivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.showDescription();
    }
}
