/*
 * List adapter that shows purchasable packages, one row per item with its title and cash, and
 * tracks a single highlighted row. setPackages replaces the list and refreshes the view.
 * setSelectedView and clearSelection move or drop the highlight by recolouring the stored row
 * view. PackageItemClickListener reads items by row position through getPackages.
 */
package com.pribetro.wo.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribetro.wo.R;
import com.pribetro.wo.response.GetBuyPackageListResponse.FlowPackageInfor;

import java.util.ArrayList;
import java.util.List;

class PackageListAdapter extends BaseAdapter
{
    final BuyFlowActivity activity;
    /**
     * Starts empty, so getCount is 0 before the first reply arrives. setPackages assigns the
     * caller's list in place of this one.
     */
    private List<FlowPackageInfor> packages = new ArrayList<FlowPackageInfor>();
    private Context context;
    /**
     * The one highlighted row view, or null when nothing is selected.
     */
    private View selectedView;

    public PackageListAdapter(BuyFlowActivity buyFlowActivity, Context context)
    {
        super();
        activity = buyFlowActivity;
        this.context = context;
    }

    public List<FlowPackageInfor> getPackages()
    {
        return packages;
    }

    public void setSelectedView(View view)
    {
        // The previous row returns to the background colour before the new row is marked, so only
        // one row is highlighted.
        if (selectedView != null)
            selectedView.setBackgroundColor(activity.getResources().getColor(R.color.buy_flow_background));
        selectedView = view;
        view.setBackgroundColor(activity.getResources().getColor(R.color.buy_flow_list_select));
    }

    public void setPackages(List<FlowPackageInfor> packages)
    {
        this.packages = packages;
        this.notifyDataSetChanged();
    }

    public void clearSelection()
    {
        if (selectedView != null)
            selectedView.setBackgroundColor(activity.getResources().getColor(R.color.buy_flow_background));
        selectedView = null;
    }

    @Override
    public int getCount()
    {
        return packages.size();
    }

    @Override
    public Object getItem(int position)
    {
        return packages.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A fresh row is inflated on every call; convertView is not reused.
        View row = View.inflate(context, R.layout.view_buy_flow_row, null);
        TextView title = (TextView) row.findViewById(R.id.buy_package_title);
        FlowPackageInfor pkg = packages.get(position);
        title.setText(pkg.getTitle());
        ImageView imageView = (ImageView) row.findViewById(R.id.buy_package_image);

        TextView cashView = (TextView) row.findViewById(R.id.buy_package_cash);
        // The cash text gets a 元 suffix, so "10" shows as "10元".
        cashView.setText(pkg.getCash() + "元");
        return row;
    }
}
