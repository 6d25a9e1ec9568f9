/*
 * Lists messages, each with a title, date, description, type icon and a red unread dot. Read state
 * comes from two places: the server's read flag and the types array of message ids, passed to the
 * constructor and replaceable with setTypes. Rows are recycled through a MessageViewHolder tag.
 * The constructor starts the list empty, so rows arrive through the inherited setItems or
 * appendItems.
 */
package com.pribetro.wo.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribetro.wo.R;
import com.pribetro.image.cache.ImageLoader2;
import com.pribetro.wo.response.GetMessageListResponse;

import java.util.Arrays;

public class MessageListAdapter<T> extends BaseListAdapter<GetMessageListResponse.MessageListItem> {

	private static final String[] typeLabels = new String[] {"获得流量赠送消息", "系统消息", 
		"获得流量赠送消息", "获得流量红包消息", "充值结果（成功）", "充值结果（失败）"};
	
	/**
	 * Checked on every getView call; setTypes does not call notifyDataSetChanged, so rows change
	 * only when the list next redraws.
	 */
	private String[] types;
	
	public MessageListAdapter(Context context, String[] types) {
		super(context, null, false);
		this.types = types;
	}
	
	public void setTypes(String[] types){
		this.types = types;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder holder;
		
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.message_list_item, null);
			holder = new MessageViewHolder();
			holder.title = (TextView)convertView.findViewById(R.id.title);
			holder.date = (TextView)convertView.findViewById(R.id.message_date);
			holder.description = (TextView)convertView.findViewById(R.id.desc);
			holder.logo = (ImageView)convertView.findViewById(R.id.message_type_ico);
			holder.unreadMark = (ImageView)convertView.findViewById(R.id.red_dot);
			
			convertView.setTag(holder);
		}else{
			holder = (MessageViewHolder)convertView.getTag();
		}
		
		GetMessageListResponse.MessageListItem item = (GetMessageListResponse.MessageListItem)getItem(position);
		if(item != null){
			holder.title.setText(item.getTitle());
			holder.date.setText(item.getMessagedate());
			holder.description.setText(item.getDescrition());
			holder.title.setText(item.getTitle());
			holder.date.setText(item.getMessagedate());
			// A read value of 1 or a mid in the local read list hides the red dot. Both branches
			// set visibility because recycled rows keep the previous state.
			if(item.getRead() == 1 || (types != null && Arrays.asList(types).contains(item.getMid()))){
				holder.unreadMark.setVisibility(View.GONE);
			}else{
				holder.unreadMark.setVisibility(View.VISIBLE);
			}
			// Absolute logo URLs are loaded as they are. Anything else is treated as a path under
			// the image host with a slash inserted, so "a.png" becomes host plus "/a.png", unlike
			// FriendsAdapter, which appends without a slash.
			if(item.getMlogo().startsWith("http")){
				ImageLoader2.getInstance(context).display(holder.logo,item.getMlogo());
			}else{
				ImageLoader2.getInstance(context).display(holder.logo,"http://images.example/" + item.getMlogo());
			}
		}
		
		return convertView;
	}
}
