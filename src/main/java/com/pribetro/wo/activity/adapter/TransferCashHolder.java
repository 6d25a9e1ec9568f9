/*
 * Views of one transfer record row, kept as its tag.
 */
package com.pribetro.wo.activity.adapter;

import android.widget.TextView;

class TransferCashHolder {
	TextView dateTimeView;
	TextView descriptionView;
	TextView pointsView;
	TextView dateView;
	TextView stateView;
}
