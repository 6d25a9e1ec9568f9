/*
 * Caches the five TextViews of one carry-over row so CarryOverDetailsAdapter can refill them
 * without lookups.
 */
package com.pribetro.wo.activity.adapter;

import android.widget.TextView;

class CarryOverViewHolder {
	public TextView date;
	public TextView flowTotal;
	public TextView flowUsed;
	public TextView flowRemaining;
	public TextView pointsCharged;
	
}
