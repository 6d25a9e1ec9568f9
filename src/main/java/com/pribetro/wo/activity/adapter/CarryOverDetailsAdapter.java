/*
 * Shows carry-over detail rows, each a date and four values read from a GetCarryOverDetailsItem,
 * using the row list and refresh behaviour inherited from BaseListAdapter. getView inflates the
 * row layout only when no view is handed in for reuse, and stores the looked-up TextViews in a
 * CarryOverViewHolder set as the view's tag. Scrolling then reuses those TextViews instead of
 * calling findViewById again.
 */
package com.pribetro.wo.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribetro.wo.R;
import com.pribetro.wo.response.GetCarryOverDetailsResponse;

import java.util.List;

public class CarryOverDetailsAdapter<T> extends BaseListAdapter<GetCarryOverDetailsResponse.GetCarryOverDetailsItem> {

	public CarryOverDetailsAdapter(Context context, List<GetCarryOverDetailsResponse.GetCarryOverDetailsItem> list) {
		super(context, list, false);
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GetCarryOverDetailsResponse.GetCarryOverDetailsItem item = items.get(position);
		final CarryOverViewHolder holder;
		
		// A null convertView means there is nothing to reuse, so inflate and cache the lookups;
		// otherwise the tag set below already holds the views.
		if(convertView == null){
			holder = new CarryOverViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.fragment_conversion_details_item, null);
			holder.date = (TextView)convertView.findViewById(R.id.time);
			holder.flowTotal = (TextView)convertView.findViewById(R.id.points);
			holder.flowUsed = (TextView)convertView.findViewById(R.id.flowUsed);
			holder.flowRemaining = (TextView)convertView.findViewById(R.id.flowRemaining);
			holder.pointsCharged = (TextView)convertView.findViewById(R.id.pointCharged);
			convertView.setTag(holder);
		}else{
			holder = (CarryOverViewHolder)convertView.getTag();
		}
		
		// Every field is set on each call because a reused view still shows the previous row's
		// text.
		holder.date.setText(item.getDate_m());
		holder.flowTotal.setText(item.getFlow_t());
		holder.flowUsed.setText(item.getFlow_u());
		holder.flowRemaining.setText(item.getFlow_r());
		holder.pointsCharged.setText(item.getPoints_c());
		
		return convertView;
	}
}
