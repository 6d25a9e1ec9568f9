/*
 * Views of one session record row, stored as the row's tag for reuse.
 */
package com.pribetro.wo.activity.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SessionRecordHolder {
	TextView timeView;
	ImageView logoView;
	RelativeLayout container;
	TextView pointsView;
}
