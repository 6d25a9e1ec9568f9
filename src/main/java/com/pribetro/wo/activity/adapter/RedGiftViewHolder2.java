/*
 * Holds the title, date, state and description views of one red-gift row.
 */
package com.pribetro.wo.activity.adapter;

import android.widget.TextView;

class RedGiftViewHolder2 {
	TextView titleText;
	TextView dateText;
	TextView stateText;// 已领取
	TextView descText;// 描述信息
}
