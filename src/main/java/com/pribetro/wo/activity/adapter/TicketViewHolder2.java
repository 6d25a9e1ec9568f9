/*
 * Holds the views of one ticket row; they are found once on inflation and reused through the
 * view's tag.
 */
package com.pribetro.wo.activity.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class TicketViewHolder2 {
	ImageView headerIcon;// 头像
	TextView badgeText;

	ImageView supIcon;
	TextView supTitleText;

	TextView limitText;
	TextView subText;

	TextView selectMark;// 选中标识
	TextView extraText;

	RelativeLayout itemLayout;
}
