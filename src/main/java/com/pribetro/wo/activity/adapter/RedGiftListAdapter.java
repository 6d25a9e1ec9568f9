/*
 * Lists red gifts, showing a short month-day date, title, full date-time, an ongoing or ended
 * status with matching colour and icon, a quantity line and alternating row backgrounds. It holds
 * the caller's list directly and recycles rows through a RedGiftViewHolder tag. formatDate derives
 * the short date from the date-time string and returns the raw string when it doesn't split as
 * expected.
 */
package com.pribetro.wo.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribetro.wo.R;
import com.pribetro.wo.response.GetRedGiftListResponse;

import java.util.List;

public class RedGiftListAdapter extends BaseAdapter {
	
	private Context context;
	private List<GetRedGiftListResponse.RedGiftListDataItem> items;
	
	public RedGiftListAdapter(Context context, List<GetRedGiftListResponse.RedGiftListDataItem> items){
		this.context = context;
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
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
		final RedGiftViewHolder holder;
		
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.red_gift_list_item, null);
			holder = new RedGiftViewHolder();
			holder.date = (TextView)convertView.findViewById(R.id.date);
			holder.title = (TextView)convertView.findViewById(R.id.title);
			holder.dateTime = (TextView)convertView.findViewById(R.id.time);
			holder.status = (TextView)convertView.findViewById(R.id.status);
			holder.quantity = (TextView)convertView.findViewById(R.id.quantity);
			holder.icon = (ImageView)convertView.findViewById(R.id.icon);
			convertView.setTag(holder);
		}else{
			holder = (RedGiftViewHolder)convertView.getTag();
		}
		
		GetRedGiftListResponse.RedGiftListDataItem item = (GetRedGiftListResponse.RedGiftListDataItem)getItem(position);
		if(item != null){
			holder.date.setText(formatDate(item.getDatetime()));
			holder.title.setText(item.getTitle());
			holder.dateTime.setText(String.format(context.getResources().getString(R.string.date_with_colon), item.getDatetime()));
			// State 0 is ongoing; every other value is shown as ended.
			if(item.getState() == 0) {
				holder.status.setTextColor(context.getResources().getColor(R.color.red_gift_ongoing));
				holder.status.setText("正在进行");
				holder.icon.setImageResource(R.drawable.ic_ongoing_redgift);
			} else {
				holder.status.setTextColor(context.getResources().getColor(R.color.red_gift_end));
				holder.status.setText("已结束    ");
				holder.icon.setImageResource(R.drawable.ic_end_redgift);
			}
			// rtype 0 uses the fixed-amount template with quantity and unit points, and any other
			// value uses the random template with min and max. Formatting errors are caught and
			// logged instead of failing the whole row.
			try{
				if(item.getRtype() == 0){
					holder.quantity.setText(String.format(context.getResources().getString(R.string.gift_quantity), item.getQuantity(), item.getUnitpoint()));
				}else{
					holder.quantity.setText(String.format(context.getResources().getString(R.string.gift_quantity_random), item.getQuantity(), item.getRmin(), item.getRmax()));
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			
			//为奇数偶数行设置背景
			
			if((position & 1) == 0){
				// The lowest bit decides the background: position 4 gives 0 and the even drawable,
				// position 5 gives 1 and the odd drawable. It is set each time because rows are
				// recycled.
				convertView.setBackgroundResource(R.drawable.red_gift_even);
			}else{
				convertView.setBackgroundResource(R.drawable.red_gift_odd);
			}
		}
		
		return convertView;
	}
	
	/**
	 * Splits on a space, then splits the date part on hyphens, and returns the second and third
	 * parts followed by month and day characters, keeping any leading zeros. So "yyyy-MM-dd hh:mm"
	 * yields MM and dd; a string with no space or fewer than three date parts is returned
	 * unchanged.
	 */
	private String formatDate(String dateTime){
		String[] timeParts = dateTime.split(" ");
		if(timeParts.length > 1){
			String[] dateParts = timeParts[0].split("-");
			if(dateParts.length > 2){
				return dateParts[1]+"月"+dateParts[2]+"日";
			}
		}
		
		return dateTime;
	}

}
