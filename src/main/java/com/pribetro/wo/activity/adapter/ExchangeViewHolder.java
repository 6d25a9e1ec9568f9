/*
 * Holds the date, state, name and price-difference views of one exchange row.
 */
package com.pribetro.wo.activity.adapter;

import android.widget.TextView;

class ExchangeViewHolder {

	TextView dateText;
	TextView stateText;

	TextView nameText;
	TextView diffText;

}
