/*
 * Lists reward records, one row per item from BaseListAdapter, each showing a formatted phone
 * number, points, a date and an avatar. Rows are recycled through a RewardRecordViewHolder kept in
 * the view's tag. An avatar loads from a fixed server base plus the item's logo path, with the
 * default avatar as placeholder, or shows the default directly when the path is empty.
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
import com.pribetro.wo.response.GetRewardRecordResponse.GetRewardRecordItem;
import com.pribetro.wo.util.ResponseUtil;

public class RewardRecordAdapter<T> extends BaseListAdapter<GetRewardRecordItem> {
	

	public RewardRecordAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view;
		RewardRecordViewHolder viewHolder;
		
		if(convertView == null){
			
			view = LayoutInflater.from(context).inflate(R.layout.reward_records_item, null);
			
			viewHolder = new RewardRecordViewHolder();
			viewHolder.phoneText = (TextView) view.findViewById(R.id.phone);
			viewHolder.pointsText = (TextView) view.findViewById(R.id.points);
			viewHolder.dateText = (TextView) view.findViewById(R.id.date);
			viewHolder.avatarImage = (ImageView) view.findViewById(R.id.image1);
			
			view.setTag(viewHolder);
		}else{
			view = convertView;
			viewHolder = (RewardRecordViewHolder) view.getTag();
		}
		
		// The cast is needed because getItem returns Object.
		GetRewardRecordItem item = (GetRewardRecordItem) getItem(position);
		if(item!=null){
			
			viewHolder.phoneText.setText(ResponseUtil.formatPhone(item.getPhone()));
			// Appending "" turns the points value into a String for setText.
			viewHolder.pointsText.setText(item.getPoints()+"");
			viewHolder.dateText.setText(item.getDatetime());
			
			String imageUrl = item.getUserlogo();
			
			// A null or empty path shows the bundled avatar; otherwise the path is appended
			// directly to a base with no trailing slash, so it must begin with one.
			if(!TextUtils.isEmpty(imageUrl)){
				ImageLoader2.getInstance(context)
				.displayWithPlaceholder(viewHolder.avatarImage, "http://server.example"+imageUrl, R.drawable.social_avatar);
			}else{
				ImageLoader2.getInstance(context).displayResource(viewHolder.avatarImage, R.drawable.social_avatar);
			}					
			
		}
		
		return view;
	}

}
