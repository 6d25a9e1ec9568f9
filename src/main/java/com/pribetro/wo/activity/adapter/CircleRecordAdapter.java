/*
 * Lists circle records grouped under date title rows, with two view types so a recycled title view
 * only returns to a title position and a record view to a record position. Each record row shows a
 * name, points, source and a user logo. The name is taken first from the shared
 * CachedDataLoadTask.cachedData list by phone, then from the record's own name, then from a
 * formatted phone number. items and context are inherited from BaseListAdapter.
 */
package com.pribetro.wo.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribetro.wo.R;
import com.pribetro.image.cache.ImageLoader2;
import com.pribetro.wo.response.CirclerRecodeQueryResponse.CirclerRecodeQueryItem;
import com.pribetro.wo.response.InviteUserEntity;
import com.pribetro.wo.util.CachedDataLoadTask;
import com.pribetro.wo.util.ResponseUtil;

import java.util.List;

public class CircleRecordAdapter<T> extends BaseListAdapter<CirclerRecodeQueryItem> {
	
	
	public CircleRecordAdapter(Context context,
			List<CirclerRecodeQueryItem> items) {
		super(context, items, false);
	}

	
	/**
	 * Finds a display name in CachedDataLoadTask.cachedData by exact phone match. Returns null
	 * for an empty phone, a missing or empty cache, or no match. Null entries are skipped and the
	 * first match wins.
	 */
	public String findNameByPhone(String phone){
		if(TextUtils.isEmpty(phone)||CachedDataLoadTask.cachedData==null||CachedDataLoadTask.cachedData.isEmpty()){
			return null;
		}
		String result =null;
		// A linear scan, so every record row bound costs one pass over the cache.
		for(int i=0; i<CachedDataLoadTask.cachedData.size();i++){
			InviteUserEntity iue=CachedDataLoadTask.cachedData.get(i);
			if(iue==null){
				continue;
			}else{
				if(phone.equals(iue.getPhone())){
					result = iue.getName();
					break;
				}
			}
		}
		return result;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Title rows report type 1; other rows take the base adapter's type, which has to differ
		// from 1 for recycled views to match their layouts.
		if (items.get(position).isTitle()) {
			// 说明是一个title
			return 1;
		}
		return super.getItemViewType(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CirclerRecodeQueryItem item = items.get(position);
		CircleRecordHolder holder = null;
		// Exactly one of holder and title_holder is filled per call, chosen by the item's isTitle
		// flag.
		CircleRecordHolder title_holder=null;
		if (convertView == null) {
			if (item.isTitle()) {
				title_holder = new CircleRecordHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_symbol_detail_title, null);
				title_holder.dateText = (TextView) convertView.findViewById(R.id.pack_date);
				convertView.setTag(title_holder);
			} else {
				holder = new CircleRecordHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_wopai_detail, null);
				holder.nameText = (TextView) convertView.findViewById(R.id.pack_name);
				holder.pointsText = (TextView) convertView.findViewById(R.id.pack_price);
				holder.sourceText = (TextView) convertView.findViewById(R.id.pack_amount);
				holder.logo=(ImageView)convertView.findViewById(2131427467);
				convertView.setTag(holder);
			}
		} else {
			// The tag is cast to the holder of the current item's kind; getItemViewType is what
			// makes a recycled view match that kind.
			if (item.isTitle()) {
				title_holder = (CircleRecordHolder) convertView.getTag();
			} else {
				holder = (CircleRecordHolder) convertView.getTag();
			}
		}
		if (item.isTitle()) {
			title_holder.dateText.setText(item.getDate());
		} else {
			// The first non-empty name wins: cached contact name, then record name, then
			// ResponseUtil.formatPhone of the phone.
			String name = findNameByPhone(item.getPhone());
			if(TextUtils.isEmpty(name)){
				name = item.getName();
			}
			if(TextUtils.isEmpty(name)){
				name = ResponseUtil.formatPhone(item.getPhone());			
			}
			holder.nameText.setText(name);
			holder.pointsText.setText(item.getPoints()+"");
			holder.sourceText.setText(item.getSource());
			String userlogo=item.getUserlogo();
			// A non-empty logo path is appended to the server host with the default image as
			// placeholder; otherwise only the default image is shown.
			if(!TextUtils.isEmpty(userlogo)){
				ImageLoader2.getInstance(context).displayWithPlaceholder(holder.logo, "http://server.example"+userlogo, R.drawable.account_default_image);
			}else{
				ImageLoader2.getInstance(context).displayResource(holder.logo, R.drawable.account_default_image);
			}
		}
		return convertView;
	}

}
