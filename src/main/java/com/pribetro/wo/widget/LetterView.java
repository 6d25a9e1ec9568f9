/*
 * Vertical letter index that draws 27 labels in equal slots and maps the y position of a touch to
 * a slot. A letter goes to the listener only when the slot under the finger changes; chosen
 * remembers the last reported slot until the finger lifts or the touch is cancelled.
 */
package com.pribetro.wo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Side index of "#" and A to Z, one equal slot each from top to bottom. Touching or sliding over
 * the index reports the letter under the finger each time it changes.
 */
public class LetterView extends View {

	static final String[] LETTERS = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
			"M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private LetterSelectListener listener;
	/**
	 * -1 means no slot has been reported yet, so the first touch inside the index reports its
	 * letter.
	 */
	private int chosen = -1;

	public LetterView(Context context) {
		this(context, null);
	}

	public LetterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xFF666666);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
	}

	public void setOnTouchingLetterChangedListener(LetterSelectListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float slot = getHeight() / (float) LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			// The baseline is the slot centre moved down by half the text size: with slots 20 high
			// and text size 12, letter 1 sits at 20 + 16 = 36.
			canvas.drawText(LETTERS[i], getWidth() / 2f, slot * i + (slot + paint.getTextSize()) / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Example: y 100 in a view 540 high gives 100 / 540 * 27 = 5, so the letter is E.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Clearing on lift lets the same letter be reported again on the next touch.
			chosen = -1;
			break;
		default:
			if (index != chosen && index >= 0 && index < LETTERS.length) {
				chosen = index;
				if (listener != null) {
					listener.onLetterSelected(LETTERS[index]);
				}
			}
			break;
		}
		return true;
	}
}
