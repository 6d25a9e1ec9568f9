/*
 * Caches the text views and containers of one flow-package row so FlowPackageAdapter can refill a
 * recycled row without lookups.
 */
package com.pribetro.wo.activity.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

class FlowPackageViewHolder{
	public RelativeLayout container;
	public RelativeLayout originalPriceContainer;
	public TextView title;
	public TextView points;
	public TextView originalPrice;
	public TextView pointsBadge;
}
