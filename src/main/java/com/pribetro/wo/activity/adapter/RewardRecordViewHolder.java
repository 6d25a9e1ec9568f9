/*
 * Caches the four child views of one reward-record row for reuse through the view's tag.
 */
package com.pribetro.wo.activity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RewardRecordViewHolder {
	TextView phoneText;
	TextView pointsText;
	TextView dateText;
	ImageView avatarImage;			
}
