/*
 * Touch handler that sets hasPresetCount, so AmountTextWatcher starts reacting to typed input.
 */
package com.pribetro.wo.activity;

import android.view.MotionEvent;
import android.view.View;

class BuyFlowTouchListener implements View.OnTouchListener
{
    final BuyFlowActivity activity;
    BuyFlowTouchListener(BuyFlowActivity buyFlowActivity)
    {
        activity = buyFlowActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        activity.hasPresetCount = true;
        // Returning false leaves the touch unconsumed, so the field still handles it normally.
        return false;
    }
}
