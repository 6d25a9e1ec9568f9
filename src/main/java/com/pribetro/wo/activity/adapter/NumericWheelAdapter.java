/*
 * Numeric-range wheel adapter that draws items in sans-serif and records the index last requested.
 */
package com.pribetro.wo.activity.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class NumericWheelAdapter extends kankan.wheel.widget.adapters.NumericWheelAdapter {

	/**
	 * Overwritten by every getItem call.
	 */
	int position;
	/**
	 * Stored from the constructor only.
	 */
	int style;

	public NumericWheelAdapter(Context context, int minValue, int maxValue,
			int style) {
		super(context, minValue, maxValue);
		this.style = style;
		b(20);
	}

	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		position = index;
		return super.getItem(index, cachedView, parent);
	}

	@Override
	protected void configureTextView(TextView view) {
		super.configureTextView(view);
		view.setTypeface(Typeface.SANS_SERIF);
	}

	public void refreshItems() {
		c();
	}

}
