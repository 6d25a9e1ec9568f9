/*
 * Caches one friend row's views: FriendsAdapter fills the text and avatar and sets click listeners
 * on the action button and both containers.
 */
package com.pribetro.wo.activity.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class FriendViewHolder {
	TextView rank;
	ImageView avatar;
	TextView name;
	TextView contribution;
	TextView actionButton;
    LinearLayout chatContainer;
	RelativeLayout earningsContainer;
}
