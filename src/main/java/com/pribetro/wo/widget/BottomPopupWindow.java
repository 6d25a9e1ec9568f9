package com.pribetro.wo.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.pribetro.wo.R;

/**
 * Popup that slides the given content up from the bottom of the activity, full width, over a
 * dimmed background. A touch outside the content or the back key closes it.
 */
public class BottomPopupWindow extends PopupWindow {

	public BottomPopupWindow(Activity activity, View contentView) {
		super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		setBackgroundDrawable(new ColorDrawable(0x80000000));
		setOutsideTouchable(true);
		setAnimationStyle(R.style.AnimBottom);
	}
}
