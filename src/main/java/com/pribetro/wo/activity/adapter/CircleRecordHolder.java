package com.pribetro.wo.activity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of a date title row (dateText) or a record row.
 */
class CircleRecordHolder {
	TextView dateText;
	TextView nameText;
	TextView pointsText;
	TextView sourceText;
	ImageView logo;
}
