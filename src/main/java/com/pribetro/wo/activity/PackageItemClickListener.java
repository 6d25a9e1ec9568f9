/*
 * Handles a tap on a package row. It hides the keyboard, records the chosen package and its id on
 * BuyFlowActivity, fills the amount field with the package's point count, highlights the row, and
 * shows the package price with the pay area enabled.
 */
package com.pribetro.wo.activity;

import android.view.View;
import android.widget.AdapterView;

import com.pribetro.wo.R;
import com.pribetro.wo.response.GetBuyPackageListResponse.FlowPackageInfor;

class PackageItemClickListener implements AdapterView.OnItemClickListener
{
    final BuyFlowActivity activity;
    PackageItemClickListener(BuyFlowActivity buyFlowActivity)
    {
        activity = buyFlowActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        activity.hideKeyboard();
        // Cleared before setText below, so AmountTextWatcher ignores the resulting text change and
        // keeps this selection.
        activity.hasPresetCount = false;
        FlowPackageInfor item =activity.packageAdapter.getPackages().get(position);
        activity.selectedPackage = item;
        activity.selectedId = item.getFbid();
        activity.money = 0;
        activity.pointCount = 0;
        // Both values are reset to 0 first. If unitpoint is not numeric, both stay 0. If cash
        // alone fails, pointCount is kept and money stays 0.
        try
        {
            activity.pointCount = Integer.parseInt(activity.selectedPackage.getUnitpoint());
            // Cash is parsed as a whole number, so "10" gives 10 but "9.9" throws and leaves money
            // at 0.
            activity.money = Integer.parseInt(item.getCash());
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
        activity.numberInput.setText(activity.pointCount + "");
        activity.packageAdapter.setSelectedView(view);
        activity.priceText.setText(activity.priceFormat.format(activity.money) + "");
        activity.payLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.buy_flow_buy_bg));
        activity.moneyText.setTextColor(activity.getResources().getColor(R.drawable.buy_flow_buy_money));
    }
}
