/*
 * Lists recharge records, each showing a date, description, points added, time and a valid-until
 * line. It keeps the caller's list as given and has no setter, so a different list needs a new
 * adapter, while changes to the same list show after notifyDataSetChanged. Resources are fetched
 * once in the constructor and supply the format templates used in getView.
 */
package com.pribetro.wo.activity.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pribetro.wo.R;
import com.pribetro.wo.response.RechargeRecordQueryResponse;

import java.util.List;

public class RechargeRecordAdapter extends BaseAdapter{
	private List<RechargeRecordQueryResponse.RechargeRecordQueryResponseDataItem> rechargeRecords;
	private Context context;
	/**
	 * Cached from the context so each getView call can fill its templates without another lookup.
	 */
	private Resources resources;
	
	public RechargeRecordAdapter(Context context, List<RechargeRecordQueryResponse.RechargeRecordQueryResponseDataItem> rechargeRecords){
		this.context = context;
		this.rechargeRecords = rechargeRecords;
		this.resources = context.getResources();
	}

	@Override
	public int getCount() {
		return rechargeRecords == null ? 0 : rechargeRecords.size();
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions give null, which getView treats as a row to leave unfilled.
		if(rechargeRecords != null && position < rechargeRecords.size()) {
			return rechargeRecords.get(position);
		}
		
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InfoViewHolder holder;
		
		if(convertView == null){
			holder = new InfoViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.info_list_item, null);
			// The holder names don't match the layout ids: titleText sits in the date view and
			// receives the date-time, and subtitleText sits in the title view and receives the
			// description.
			holder.titleText = (TextView)convertView.findViewById(R.id.date);
			holder.subtitleText = (TextView)convertView.findViewById(R.id.title);
			holder.valueText = (TextView)convertView.findViewById(R.id.value);
			holder.timeText = (TextView)convertView.findViewById(R.id.time);
			holder.statusText = (TextView)convertView.findViewById(R.id.valid_date);
			convertView.setTag(holder);
		}else{
			holder = (InfoViewHolder) convertView.getTag();
		}
		
		RechargeRecordQueryResponse.RechargeRecordQueryResponseDataItem record = (RechargeRecordQueryResponse.RechargeRecordQueryResponseDataItem)getItem(position);
		if(record != null){
			holder.titleText.setText(record.getDatetime());
			holder.subtitleText.setText(record.getRdesc());
			// The same date-time string appears twice: raw in the first slot and passed through
			// the time_with_colon template here.
			holder.timeText.setText(String.format(resources.getString(R.string.time_with_colon), record.getDatetime()));
			holder.valueText.setText(String.format(resources.getString(R.string.add_points), record.getPoints()));
			// A null or empty valid date falls back to the today_end string, so the up_to_when
			// line always has something to show.
			holder.statusText.setText(String.format(resources.getString(R.string.up_to_when), TextUtils.isEmpty(record.getValiddate()) ? resources.getString(R.string.today_end) : record.getValiddate()));
		}
		
		return convertView;
	}

}
