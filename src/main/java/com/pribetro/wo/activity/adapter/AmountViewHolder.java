/*
 * Caches the child views of one amount row, so AmountAdapter.getView looks them up once per
 * inflated view and then reuses them through the view's tag.
 */
package com.pribetro.wo.activity.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribetro.wo.widget.FreeImageView;

class AmountViewHolder {
	TextView valueText;
	ImageView checkIcon;
	FreeImageView typeImage;
	TextView payHintText;
	RelativeLayout container;
	FreeImageView arrowImage;
}
