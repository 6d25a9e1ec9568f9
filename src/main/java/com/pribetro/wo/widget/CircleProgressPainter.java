package com.pribetro.wo.widget;

import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Paints and bounds of a CircleProgress ring: bottomPaint draws the full track, mainPaint the
 * progress arc from startAngle (12 o'clock). Engraved, the track is wider than the arc by the
 * engraved effect size, so the arc sits in a groove.
 */
class CircleProgressPainter {

	private static final int STROKE_WIDTH = 10;

	final CircleProgress view;
	final RectF bounds = new RectF();
	boolean useCenter = false;
	final Paint bottomPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	final Paint mainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	float startAngle = -90;
	/** drawable_crown value read from the layout. */
	int crown;
	private boolean engraved;
	private int engravedEffectSize = 10;

	CircleProgressPainter(CircleProgress view) {
		this.view = view;
		bottomPaint.setStyle(Paint.Style.STROKE);
		bottomPaint.setColor(0xFFE5E5E5);
		mainPaint.setStyle(Paint.Style.STROKE);
		mainPaint.setStrokeWidth(STROKE_WIDTH);
		updateTrackWidth();
	}

	void setEngraved(boolean engraved) {
		this.engraved = engraved;
		updateTrackWidth();
	}

	void setEngravedEffectSize(int size) {
		engravedEffectSize = size;
		updateTrackWidth();
	}

	void setPaintColor(int color) {
		mainPaint.setColor(color);
	}

	/**
	 * Fits the ring inside a w x h view, inset by half the wider stroke so no stroke is cut off.
	 */
	void resize(int w, int h) {
		float inset = Math.max(bottomPaint.getStrokeWidth(), mainPaint.getStrokeWidth()) / 2;
		bounds.set(inset, inset, w - inset, h - inset);
	}

	private void updateTrackWidth() {
		bottomPaint.setStrokeWidth(engraved ? STROKE_WIDTH + engravedEffectSize : STROKE_WIDTH);
		resize(view.getWidth(), view.getHeight());
	}
}
