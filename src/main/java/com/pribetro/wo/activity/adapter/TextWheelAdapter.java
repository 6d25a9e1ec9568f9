/*
 * String-array wheel adapter that draws items in sans-serif and records the index last requested.
 */
package com.pribetro.wo.activity.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class TextWheelAdapter extends ArrayWheelAdapter<String> {

	/**
	 * Overwritten by every getItem call.
	 */
	int position;
	int style;

	public TextWheelAdapter(Context context, String[] items, int style) {
		super(context, items);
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

}
