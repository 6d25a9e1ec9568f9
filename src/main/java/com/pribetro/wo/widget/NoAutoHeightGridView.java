/*
 * Measures the grid against an AT_MOST height so large that it takes the full height of all its
 * rows and has nothing left to scroll.
 */
package com.pribetro.wo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoAutoHeightGridView extends GridView{

	public NoAutoHeightGridView(Context context) {
		super(context);
	}

	public NoAutoHeightGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoAutoHeightGridView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec,int heightMeasureSpec){
		// Shifted by 2 because MeasureSpec keeps the mode in the top two bits.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2,MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec,expandSpec);
	}
}
