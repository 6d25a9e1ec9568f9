/*
 * Holds one activity row's child views, kept as the row's tag so recycled rows skip lookups.
 */
package com.pribetro.wo.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class ActivityHolder {
	ImageView badgeView;
	View overlayView;
	NetworkImageView imageView;
	TextView titleView;
	TextView subtitleView;
}
