/*
 * Caches one message row's views; MessageListAdapter switches unreadMark between GONE and VISIBLE
 * from the read flag and the id list.
 */
package com.pribetro.wo.activity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MessageViewHolder{
	/**
	*消息图标 
	**/ 
	public ImageView logo;
	/**消息标题**/
	public TextView title;
	/**消息时间**/
	public TextView date;
	/**消息描述**/
	public TextView description;
	
	public ImageView unreadMark;
}
