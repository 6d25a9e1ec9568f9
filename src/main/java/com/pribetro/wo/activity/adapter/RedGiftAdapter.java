/*
 * Standalone BaseAdapter that shows red-gift records with a title, a formatted date, a description
 * and a received or not-received state label. Rows read their item through getItem, which returns
 * null when out of range, and a null item leaves the row unbound. Rows alternate between two
 * background selectors by position.
 */
package com.pribetro.wo.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pribetro.wo.R;
import com.pribetro.wo.response.GetRedGiftListResponse.RedGiftListDataItem;

import java.util.List;

public class RedGiftAdapter extends BaseAdapter {

	private Context context;

	private List<RedGiftListDataItem> items;

	public RedGiftAdapter(Context context, List<RedGiftListDataItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Gives null for a null list or for a position at or past the end.
		if (items != null && position < items.size()) {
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
		RedGiftViewHolder2 holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.job_item_red_gift, null);
			holder = new RedGiftViewHolder2();
			holder.titleText = (TextView) convertView.findViewById(R.id.redgift_title);
			holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
			holder.stateText = (TextView) convertView.findViewById(R.id.redgift_state);
			holder.descText = (TextView) convertView.findViewById(R.id.redgift_desc);
			convertView.setTag(holder);
		} else {
			holder = (RedGiftViewHolder2) convertView.getTag();
		}
		RedGiftListDataItem item = (RedGiftListDataItem) getItem(position);
		if (item != null) {
			holder.titleText.setText(item.getTitle());
			// The date is inserted into a format string resource.
			holder.dateText.setText(String.format(context.getResources().getString(R.string.job_red_gift_date), item.getDatetime()));
			holder.descText.setText(item.getDesc());

			// Only state 1 counts as received; any other value shows the not-received label and
			// background.
			if (item.getState() == 1) {
				holder.stateText.setText("已领取");
				holder.stateText.setBackgroundResource(R.drawable.red_gift_state_bg);
			} else {
				holder.stateText.setText("未领取");
				holder.stateText.setBackgroundResource(R.drawable.red_gift_state_bg_2);
			}

			// set bg color
			if ((position & 1) == 0) {
				convertView.setBackgroundResource(R.drawable.job_list_item_selector);
			} else {
				convertView.setBackgroundResource(R.drawable.job_list_item_expand_selector);
			}
		}
		return convertView;
	}
}
