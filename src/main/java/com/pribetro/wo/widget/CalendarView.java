package com.pribetro.wo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;

/**
 * Month grid of the current month: seven columns from Sunday to Saturday, one row per week. Days
 * passed to markDays get a filled circle; today's number is drawn in the mark colour.
 */
public class CalendarView extends View {

	private static final int MARK_COLOR = 0xFFF87979;

	private final Calendar today = Calendar.getInstance();
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int[] markedDays = new int[0];

	public CalendarView(Context context) {
		this(context, null);
	}

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
		markPaint.setColor(MARK_COLOR);
	}

	/**
	 * Today's day of the month, e.g. "7".
	 */
	public String getCurDay() {
		return String.valueOf(today.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * The shown month, e.g. "2015年7月".
	 */
	public String getYearAndmonth() {
		return today.get(Calendar.YEAR) + "年" + (today.get(Calendar.MONTH) + 1) + "月";
	}

	/**
	 * Marks the given days of the shown month. month null means the shown month; a month other
	 * than the shown one marks nothing. color null keeps the default mark colour.
	 */
	public void markDays(Calendar month, int[] days, Integer color) {
		if (month != null && (month.get(Calendar.YEAR) != today.get(Calendar.YEAR)
				|| month.get(Calendar.MONTH) != today.get(Calendar.MONTH))) {
			return;
		}
		markedDays = days == null ? new int[0] : days;
		markPaint.setColor(color == null ? MARK_COLOR : color);
		invalidate();
	}

	public void refresh() {
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Square cells: the height is one seventh of the width per week row.
		setMeasuredDimension(width, resolveSize(width / 7 * weekRows(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cellWidth = getWidth() / 7f;
		float cellHeight = getHeight() / (float) weekRows();
		int firstColumn = firstColumn();
		for (int day = 1; day <= today.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
			int cell = firstColumn + day - 1;
			float centerX = cellWidth * (cell % 7) + cellWidth / 2;
			float centerY = cellHeight * (cell / 7) + cellHeight / 2;
			boolean marked = isMarked(day);
			if (marked) {
				canvas.drawCircle(centerX, centerY, Math.min(cellWidth, cellHeight) * 0.4f, markPaint);
			}
			textPaint.setColor(marked ? 0xFFFFFFFF : day == today.get(Calendar.DAY_OF_MONTH) ? MARK_COLOR : 0xFF333333);
			canvas.drawText(String.valueOf(day), centerX, centerY + textPaint.getTextSize() / 3, textPaint);
		}
	}

	private boolean isMarked(int day) {
		for (int marked : markedDays) {
			if (marked == day) {
				return true;
			}
		}
		return false;
	}

	/** Column of the 1st of the month, 0 for Sunday. */
	private int firstColumn() {
		Calendar first = (Calendar) today.clone();
		first.set(Calendar.DAY_OF_MONTH, 1);
		return first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
	}

	private int weekRows() {
		return (firstColumn() + today.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
	}
}
