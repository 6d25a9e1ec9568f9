/*
 * Holds the badge, icon and title views of one menu grid cell so they can be reused.
 */
package com.pribetro.wo.activity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class DynamicMenuViewHolder {
	TextView newBadge;// 角标
	ImageView iconView;// 主图标
	TextView titleText;// 文字
}
