/*
 * Recomputes the purchase price while the user types a custom point count into BuyFlowActivity's
 * number field, clearing any package selection and switching the pay area between its enabled and
 * disabled look. It reads and writes the activity's fields directly. It acts only while
 * hasPresetCount is true.
 */
package com.pribetro.wo.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.pribetro.wo.R;

class AmountTextWatcher implements TextWatcher
{
    /**
     * Shared activity whose number field, price text and adapter this watcher updates.
     */
    final BuyFlowActivity activity;
    AmountTextWatcher(BuyFlowActivity buyFlowActivity)
    {
        activity = buyFlowActivity;
    }

    @Override
    public void afterTextChanged(Editable s)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
            int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
            int count)
    {
        // BuyFlowTouchListener sets this flag on touch, and PackageItemClickListener clears it
        // before calling setText, so filling in a package's count does not wipe that package's
        // selection.
        if (activity.hasPresetCount)
        {
            // Any typed change drops the package choice first, so the price always comes from the
            // typed count.
            activity.selectedId = -1;
            activity.packageAdapter.clearSelection();
            activity.pointCount = 0;
            String str = activity.numberInput.getText().toString();
            // a leading zero clears the input
            if (str.indexOf("0") == 0)
            {
                activity.money = 0.0;
                activity.pointCount = 0;
                activity.priceText.setText(activity.priceFormat.format(activity.money) + "");
                // Clearing the field runs onTextChanged again with an empty string. That call
                // takes the else branch, where parseInt fails, so it ends with pointCount 0 and
                // the disabled look.
                activity.numberInput.setText("");
                activity.payLayout.setBackgroundColor(activity.getResources().getColor(R.color.buy_flow_buy_disable));
            }
            else
            {
                try
                {
                    // A non-numeric or overflowing string leaves pointCount at the 0 set above.
                    activity.pointCount = Integer.parseInt(str);
                }
                catch (NumberFormatException e)
                {
                    e.printStackTrace();
                }
                // Ten points cost one unit of money: typing 25 gives 2.5, which priceFormat then
                // formats.
                activity.money = (activity.pointCount / 10d);
                activity.priceText.setText(activity.priceFormat.format(activity.money) + "");
                if (activity.pointCount == 0)
                {
                    activity.payLayout.setBackgroundColor(activity.getResources().getColor(R.color.buy_flow_buy_disable));
                    activity.moneyText.setTextColor(activity.getResources().getColor(R.color.buy_flow_buy_money_disable));
                }
                else
                {
                    activity.payLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.buy_flow_buy_bg));
                    activity.moneyText.setTextColor(activity.getResources().getColor(R.drawable.buy_flow_buy_money));
                }
            }
        }
    }
}
