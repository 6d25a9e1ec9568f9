/*
 * Custom view that draws circular progress: a full base circle when there is no background
 * drawable, then an arc proportional to mainProgress/max. The two-argument constructor reads
 * color, engraved and crown attributes from XML and pushes them into the CircleProgressPainter.
 * The painter holds the bounds and paints used in onDraw and recomputes the bounds on every size
 * change. The setters clamp values to 0..max and request a redraw.
 */
package com.pribetro.wo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.pribetro.wo.R;
import com.pribetro.wo.util.LogUtil;

public class CircleProgress extends View {

	public static int DEFAULT_MAX = 100;

	private int mainProgress;
	private int subProgress;
	int max;

	private CircleProgressPainter painter;
	private CircleProgressIndicator indicator;
	private android.graphics.drawable.Drawable background;

	public CircleProgress(Context context) {
		super(context);
		initHelpers();
	}

	public CircleProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHelpers();

		// initHelpers runs first so that painter exists before the styled attributes are applied
		// to it; the array is recycled once all values are read.
		TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
		max = arr.getInteger(R.styleable.CircleProgressBar_max, DEFAULT_MAX);

		boolean useEngravedEffect = arr.getBoolean(R.styleable.CircleProgressBar_engraved, true);
		int engravedEffectSize = arr.getInt(R.styleable.CircleProgressBar_engraved_effect_size, 10);

		painter.setEngraved(useEngravedEffect);

		if (useEngravedEffect) {
			painter.setEngravedEffectSize(engravedEffectSize);
		}

		int paintColor = arr.getColor(R.styleable.CircleProgressBar_progress_color, 0xFFFF8400); 
		LogUtil.log((Object) "", (Object) ("paintColor = " +  Integer.toHexString(paintColor)));
		painter.setPaintColor(paintColor);

		int crown = arr.getInt(R.styleable.CircleProgressBar_drawable_crown, 0);
		painter.crown = crown;

		arr.recycle();
	}

	private void initHelpers() {
		painter = new CircleProgressPainter(this);
		indicator = new CircleProgressIndicator(this);

		max = DEFAULT_MAX;
		mainProgress = 0;
		subProgress = 0;
	}

	public synchronized int getMainProgress() {
		return mainProgress;
	}

	public synchronized int getSubProgress() {
		return subProgress;
	}	

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The background field is only assigned in onMeasure, so before the first measure pass the
		// base circle is always drawn.
		if (background == null) {
			// DRAW base circle
			canvas.drawArc(painter.bounds, 0, 360, painter.useCenter, painter.bottomPaint);
		}

		// DRAW main progress
        float sweepAngle = 360f * ((float) mainProgress / max);
        // The sweep grows linearly with progress: mainProgress 25 of max 100 gives 90 degrees from
        // the painter's start angle.
        canvas.drawArc(painter.bounds, painter.startAngle, sweepAngle, painter.useCenter, painter.mainPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0;
		int height = 0;
		width = MeasureSpec.getSize(widthMeasureSpec);
		height = MeasureSpec.getSize(heightMeasureSpec);

		background = getBackground();
		if (background != null) {
			// A background's minimum size replaces the spec sizes before they are resolved.
			width  = background.getMinimumWidth();
			height = background.getMinimumHeight();
		}

		// the circle is square, so the width is used for both dimensions
		width = resolveSize(width, widthMeasureSpec);
		// Height is resolved from the width so the view stays square where the spec allows; width
		// 200 with an AT_MOST 150 height spec gives height 150.
		height = resolveSize(width, heightMeasureSpec);

		setMeasuredDimension(width, height);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		painter.resize(w, h);
	}

	public synchronized void setMainProgress(int p) {
		mainProgress = p;
		// Clamped to 0..max: with max 100, an input of 150 becomes 100 and -5 becomes 0.
		if (mainProgress < 0)
			mainProgress = 0;
		if (mainProgress > max)
			mainProgress = max;

		invalidate();
	}

	public synchronized void setSubProgress(int p) {
		subProgress = p;	
		if (subProgress < 0)
			subProgress = 0;
		if (subProgress > max)
			subProgress = max;

		invalidate();
	}
}
