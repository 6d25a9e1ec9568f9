/*
 * Draws one vertical line in free_color, 4 px wide and centred horizontally. Depending on type,
 * the line spans the full height, the lower half or the upper half.
 */
package com.pribetro.wo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.pribetro.wo.R;

/**
 * 自定义标识绘制控件
 * */
public class FreeImageView extends View {

	private final Paint paint = new Paint();
	private int type = 0;
	public FreeImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs,defStyle);
		initPaint();
	}

	public FreeImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}
	
	public FreeImageView(Context context) {
		super(context);
		initPaint();
	}

	private void initPaint(){
		paint.setColor(getContext().getResources().getColor(R.color.free_color));
	}
	@Override
	protected void onDraw(Canvas canvas) {
		Rect rect = new Rect();
		int height = this.getHeight();
		int width = this.getWidth();
		// Type 1 draws the lower half and type 2 the upper half; with height 100, type 1 gives top
		// 50 and bottom 100.
		if(type == 1){
			rect.top = height/2;
			rect.bottom = height;
		}else if(type == 2){
			rect.top = 0;
			rect.bottom = height/2;
		}else{
			rect.top = 0;
			rect.bottom = height;
		}
		// The line is 4 px wide around the centre: width 50 gives left 23 and right 27.
		rect.left = width/2 - 2;
		rect.right = width/2 + 2;
		
			canvas.drawRect(rect, paint);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	/**
	 * 0绘制整条 1绘制下半段 2绘制上半段
	 * */
	public void setType(int t){
		// Redraw so the newly chosen segment appears.
		type = t;
		invalidate();
	}
}
