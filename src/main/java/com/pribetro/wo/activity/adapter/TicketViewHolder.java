/*
 * Caches the ten child views of one ticket row; TicketAdapter.getView fills it once on inflate and
 * reuses it through the view's tag.
 */
package com.pribetro.wo.activity.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class TicketViewHolder {
	ImageView logoImage;
	
	TextView supTitleLabel;
	TextView toggleIcon;
	ImageView supIconImage;
	
	TextView supTitleText;
	TextView limTitleText;
	TextView subTitleText;
	TextView expandMarker;
	TextView descText;
	
	RelativeLayout container;			
}
