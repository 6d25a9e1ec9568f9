/*
 * Lists flow packages, showing each package's title and point price and, when it differs from that
 * price, a struck-through original price. Unlike BaseListAdapter it stores the caller's list
 * directly, so setItems swaps the reference and getItems hands back that same list. getView
 * recycles rows through a FlowPackageViewHolder tag and reads items through getItem, which returns
 * null past the end of the list.
 */
package com.pribetro.wo.activity.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribetro.wo.R;
import com.pribetro.wo.response.GetFlowPackageListResponse;

import java.util.List;

public class FlowPackageAdapter extends BaseAdapter{

	private Context context;
	/**
	 * May be null, in which case getCount reports 0 and getItem returns null.
	 */
	private List<GetFlowPackageListResponse.FlowPackageInfor> items;
	
	public FlowPackageAdapter(Context context, List<GetFlowPackageListResponse.FlowPackageInfor> items){
		this.context = context;
		this.items = items;
	}
	
	public List<GetFlowPackageListResponse.FlowPackageInfor> getItems(){
		return this.items;
	}
	
	public void setItems(List<GetFlowPackageListResponse.FlowPackageInfor> items) {
		this.items = items;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions at or beyond the size yield null rather than throwing, and getView then leaves
		// that row unfilled.
		if(items != null && position < items.size()) {
			return items.get(position);
		}
		
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final FlowPackageViewHolder holder;
		
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.flow_package_item_2, null);
			holder = new FlowPackageViewHolder();
			holder.title = (TextView)convertView.findViewById(R.id.package_title);
			holder.points = (TextView)convertView.findViewById(R.id.points);
			holder.pointsBadge  = (TextView)convertView.findViewById(R.id.points_badge);
			holder.originalPrice = (TextView)convertView.findViewById(R.id.original_price);
			holder.container = (RelativeLayout)convertView.findViewById(R.id.points_container);
			holder.originalPriceContainer = (RelativeLayout)convertView.findViewById(R.id.original_price_container);
			convertView.setTag(holder);
		}else{
			holder = (FlowPackageViewHolder)convertView.getTag();
		}
		
		GetFlowPackageListResponse.FlowPackageInfor item = (GetFlowPackageListResponse.FlowPackageInfor)getItem(position);
		if(item != null){
			int points = 0;
			int originalPoints = 0;
			// A missing or non-numeric points string is logged and left at 0, so "120" shows 120
			// while "abc" shows 0 instead of failing the row.
			try{
				points = Integer.valueOf(item.getPoints());
				
			}catch(NumberFormatException e){
				e.printStackTrace();
			}
			
			holder.title.setText(item.getTitle());
			holder.points.setText("" + points);
			// The badge is hidden on every row.
			holder.pointsBadge.setVisibility(View.INVISIBLE);
			String opoints = item.getOpoints();
			// With no original price its container is hidden, which also clears one left visible
			// on a recycled row.
			if(TextUtils.isEmpty(opoints)){
				holder.originalPriceContainer.setVisibility(View.GONE);
			}else{
				try{
					originalPoints = Integer.valueOf(opoints);
					
				}catch(NumberFormatException e){
					e.printStackTrace();
				}
				
				// Zero covers both an unparsable value and a real 0. Hiding when the value equals
				// points avoids showing, say, 100 struck through beside a price of 100.
				if(originalPoints == 0 || originalPoints == points){
					holder.originalPriceContainer.setVisibility(View.GONE);
				}else{
					holder.originalPriceContainer.setVisibility(View.VISIBLE);
					// For example, opoints "150" with points "120" shows the crossed-out 150 label
					// next to 120.
					holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
					holder.originalPrice.setText("原价：" + originalPoints + "流量币");
				}
			}
		}
		
		return convertView;
	}

}
