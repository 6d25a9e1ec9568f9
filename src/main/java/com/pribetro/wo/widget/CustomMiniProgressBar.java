/*
 * Thin horizontal bar with its progress number drawn just past the bar's end. setValue stores max,
 * progress and a color index and requests a redraw. onDraw then scales the bar to the space left
 * after the label.
 */
package com.pribetro.wo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.pribetro.wo.util.DensityUtil;

/**
 * 自定义进度条控件
 * */
public class CustomMiniProgressBar extends View {
	private int viewWidth;
	private int viewHeight; 
	private int max;
	private int progress;
	private int colorIndex ;
	private Paint paint;
	public CustomMiniProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public CustomMiniProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public CustomMiniProgressBar(Context context) {
		super(context);
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		viewWidth = getWidth();
		viewHeight = getHeight();
		canvas.drawColor(Color.WHITE);
		paint = new Paint();
		paint.setTextSize(DensityUtil.dp2px(getContext(), 16f));
		
		// Index 0 and 1 pick fixed colors; any other index uses the third.
		if (colorIndex == 0) {
			paint.setColor(0xff24d2b6); 
		} else if(colorIndex == 1){
			paint.setColor(0xff56bae2);
		} else{
			paint.setColor(0xfff87979);
		}
		
		// max is 0 until setValue is called, so this branch draws only a "0" label and no bar,
		// which also avoids dividing by zero.
		if(max == 0){
			canvas.drawText("0", 30, viewHeight - 10, paint);
		}else{
			// The bar's full length leaves room for the widest label, which is the text of max
			// plus 50 px. With width 400, a 30 px label and progress 50 of 100, the bar ends at
			// (400-80)*0.5 = 160.
			int textWidth = (int)(paint.measureText(max+"") + 50);
			float percent = (viewWidth - textWidth)*((float)progress/max);
			canvas.drawRect(0, viewHeight/2 - 5, percent, viewHeight/2 + 5, paint);
			canvas.drawText(progress + "", percent + 30, viewHeight - 10, paint);
		}
	}
	
	public void setValue(int max, int progress,int i){
		colorIndex = i;
		if(progress > max) progress = max;
		this.max = max;
		this.progress = progress;
		invalidate();
	}
}
