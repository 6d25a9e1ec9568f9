/*
 * Holds references to the five text views of one info row.
 */
package com.pribetro.wo.activity.adapter;

import android.widget.TextView;

class InfoViewHolder{
	TextView titleText;
	TextView subtitleText;
	TextView timeText;
	TextView statusText;
	TextView valueText;
}
