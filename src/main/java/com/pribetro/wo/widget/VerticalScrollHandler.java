package com.pribetro.wo.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

/**
 * Drives the VerticalScrollLayout ticker. SCROLL_NEXT carries the line now shown (obj): the two
 * lines trade places, so the shown line slides out with peopleAnimation and the hidden one slides
 * in with coinAnimation, and the cycle repeats.
 */
class VerticalScrollHandler extends Handler {

	static final int SCROLL_NEXT = 1;

	final VerticalScrollLayout layout;

	VerticalScrollHandler(VerticalScrollLayout layout) {
		super(Looper.getMainLooper());
		this.layout = layout;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == SCROLL_NEXT) {
			TextView shown = (TextView) msg.obj;
			layout.coinText = layout.peopleText;
			layout.peopleText = shown;
			layout.peopleText.startAnimation(layout.peopleAnimation);
			layout.coinText.startAnimation(layout.coinAnimation);
		}
	}
}
