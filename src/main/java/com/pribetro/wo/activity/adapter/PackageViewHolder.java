/*
 * Holds the name, date, price, count and state text views plus the progress bar of one package
 * row.
 */
package com.pribetro.wo.activity.adapter;

import android.widget.TextView;

import com.pribetro.wo.widget.CustomProgressBar;

class PackageViewHolder {
	TextView nameText;
	TextView dateText;
	TextView priceText;
	TextView countText;
	TextView stateText;
	CustomProgressBar progressBar;
}
