/*
 * Lists cash transfer records in item_transfer_account_detail rows, caching each row's child views
 * in a TransferCashHolder kept as the view tag. getView binds the item's datetime into two views,
 * plus its description, state text, and points formatted through the currency_number string.
 */
package com.pribetro.wo.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pribetro.wo.R;
import com.pribetro.wo.response.TransferCashRecordResponse.TransferCashResponseDataItem;

import java.util.List;

public class TransferCashAdapter extends BaseAdapter {

	private List<TransferCashResponseDataItem> items;
	private Context context;
	/**
	 * Read from the transfer_state_labels array at construction.
	 */
	private String[] labels = null;

	public TransferCashAdapter(Context context,
			List<TransferCashResponseDataItem> items) {
		this.context = context;
		this.items = items;
		this.labels = context.getResources().getStringArray(
				R.array.transfer_state_labels);
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return (items == null) ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions past the end give null; getView then returns the row without rebinding it.
		return (items != null && position < items.size()) ? items.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TransferCashHolder holder = null;
		// New rows inflate the layout and cache their lookups; recycled rows read the holder back
		// from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_transfer_account_detail, null);
			holder = new TransferCashHolder();
			holder.dateTimeView = (TextView) convertView
					.findViewById(R.id.transfer_datetime);
			holder.descriptionView = (TextView) convertView
					.findViewById(R.id.transfer_description);
			holder.pointsView = (TextView) convertView
					.findViewById(R.id.transfer_points);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.transfer_request_date);
			holder.stateView = (TextView) convertView
					.findViewById(R.id.transfer_state_label);
			convertView.setTag(holder);
		} else {
			holder = (TransferCashHolder) convertView.getTag();
		}
		TransferCashResponseDataItem item = (TransferCashResponseDataItem) getItem(position);
		if (item != null) {
			holder.dateTimeView.setText(item.getDatetime());
			holder.descriptionView.setText(item.getDesc());
			// The same datetime string fills both dateTimeView and dateView.
			holder.dateView.setText(item.getDatetime());
			// currency_number is the format pattern, with points as its only argument.
			holder.pointsView.setText(String.format(context.getResources()
					.getString(R.string.currency_number),
					item.getPoints()));
			holder.stateView.setText(item.getState());
		}
		return convertView;
	}

}
