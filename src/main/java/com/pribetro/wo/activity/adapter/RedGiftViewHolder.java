/*
 * Caches one red-gift row's views: date gets the short month-day form and dateTime the full
 * string.
 */
package com.pribetro.wo.activity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RedGiftViewHolder {
	TextView date;
	TextView title;
	TextView dateTime;
	TextView status;
	TextView quantity;
	ImageView icon;
}
