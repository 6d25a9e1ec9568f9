/*
 * Holds views for both invite row kinds: only titleText is set for section rows, and only the
 * other fields for contact rows.
 */
package com.pribetro.wo.activity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class InviteUserViewHolder {
	TextView titleText;

	ImageView checkIcon;
	TextView nameText;
	TextView phoneText;
	ImageView registeredIcon;
}
