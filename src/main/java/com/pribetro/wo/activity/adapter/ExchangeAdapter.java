/*
 * Fills exchange-history rows with the date, package name and state text. It also shows the
 * difference between two price strings as a non-negative whole number. A holder is created with
 * each inflated row and reused through the view tag.
 */
package com.pribetro.wo.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribetro.wo.R;
import com.pribetro.wo.response.GetFlowpackageExchangeResponse.GetFlowpackageExchangeItem;

import java.util.List;

public class ExchangeAdapter<T> extends BaseListAdapter<GetFlowpackageExchangeItem> {

	public ExchangeAdapter(Context context, List<GetFlowpackageExchangeItem> items) {
		super(context, items, false);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExchangeViewHolder holder;
		GetFlowpackageExchangeItem item = items.get(position);
		if (convertView == null) {
			holder = new ExchangeViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.job_item_exchange, null);
			holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
			holder.stateText = (TextView) convertView.findViewById(R.id.exchange_state);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
			holder.diffText = (TextView) convertView.findViewById(R.id.exchange_diff);
			convertView.setTag(holder);
		} else {
			holder = (ExchangeViewHolder) convertView.getTag();
		}
		holder.dateText.setText(item.getDatetime());
		holder.nameText.setText(item.getPg_name());
		holder.stateText.setText(item.getState_desc());

		// A price that is null or not an integer is logged and counted as 0.
		String strN = item.getN_price();
		int priceN = 0;
		try {
			priceN = Integer.parseInt(strN);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		String strP = item.getP_price();
		int priceP = 0;
		try {
			priceP = Integer.parseInt(strP);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// Negative differences are clamped to 0. With n 120 and p 100 the row shows 20, and with n
		// 100 and p 120 it shows 0. An unparsable n with p 50 gives -50, which also ends at 0.
		int priceDiff = priceN - priceP;
		if (priceDiff < 0) {
			priceDiff = 0;
		}

		holder.diffText.setText(priceDiff + "");

		return convertView;
	}
}
