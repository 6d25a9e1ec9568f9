/*
 * Progress bar built from nine-patch images, with a percent label centred over the end of the
 * fill. setValue computes the fraction from its float arguments and decodes the fill image for the
 * chosen color index. onDraw draws the label in the upper half of the view. It then stretches the
 * background nine-patch and, when progress is positive, the fill nine-patch across a band one
 * third of the view's height.
 */
package com.pribetro.wo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.pribetro.wo.R;
import com.pribetro.wo.util.DensityUtil;

/**
 * 自定义进度条控件
 * */
public class CustomProgressBar extends View {
	private int viewWidth; 
	private int viewHeight; 
	private int max;
	private int progress;
	private int colorIndex ;
	private Bitmap progressImage;
	private Rect backgroundRect;
	private Rect progressRect;
	private float percent;
	private Bitmap barImage;
	
	public CustomProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		 // The background is decoded once per instance; it must carry nine-patch data because
		 // onDraw builds a NinePatch from its chunk.
		 barImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.progressbar_background);
	}
	
	public CustomProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		 barImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.progressbar_background);
	}
	
	public CustomProgressBar(Context context) {
		super(context);
		 barImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.progressbar_background);
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		viewWidth = getWidth();
		viewHeight = getHeight();
		canvas.drawColor(Color.WHITE);
		int textY = viewHeight /2 ;
		Paint paint = new Paint();
		paint.setTextSize(DensityUtil.dp2px(getContext(), 14f));
		//根据颜色初始化字体颜色
		if (colorIndex == 0) {
			paint.setColor(0xff24d2b6); 
		} else if(colorIndex == 1){
			paint.setColor(0xff56bae2);
		} else{
			paint.setColor(0xffff6e69);
		}
		//剧中画百分比
		String percentStr = (int)(percent*100) + "%";
		float textWidth = paint.measureText(percentStr);
		// The label is centred on the end of the fill: width 300, percent 0.5 and a 40 px label
		// give startX 130.
		float startX = viewWidth * percent - textWidth/2;
		// Labels that would run past either edge are pinned flush to that edge instead.
		if(startX + textWidth >= viewWidth){
			canvas.drawText(percentStr, viewWidth - textWidth, textY - 5, paint);
		}else if(startX <= 0){
			canvas.drawText(percentStr, 0, textY - 5, paint);
		}else{
			canvas.drawText(percentStr, startX, textY - 5, paint);
		}
		
		//画背景图
		Rect dst = new Rect(0, textY, viewWidth, textY + viewHeight/3);
		// The bar band runs from mid-height down one third of the height; height 90 gives rows 45
		// to 75.
		new NinePatch(barImage, barImage.getNinePatchChunk(), null).
        				draw(canvas, dst);
		if(progress > 0){
			dst = new Rect(0, textY, (int)(viewWidth * percent), textY + viewHeight/3);
			new NinePatch(progressImage, progressImage.getNinePatchChunk(), null).
							draw(canvas, dst);
		}
	}
	
	public void setValue(float max, float progress,int i){
		colorIndex = i;
		// Progress is only clamped down to max. percent is taken from the float arguments before
		// truncation, so 2.5 of 10 gives 0.25 while progress stores 2.
		if(progress > max) progress = max;
		this.max = (int)max;
		this.progress = (int)progress;
		backgroundRect = new Rect(0, 0, barImage.getWidth(), barImage.getHeight());
		percent = progress / max;
		//colorIndex  从0开始
		if (colorIndex == 0) {
			// A fresh fill bitmap is decoded on every call: index 0 and 1 pick their own images
			// and any other index uses the third.
			progressImage = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.progressbar_progress);
		} else if(colorIndex == 1){
			progressImage = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.progressbar_progress2);
		} else{
			progressImage = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.progressbar_progress3);
		}
		progressRect = new Rect(0, 0, progressImage.getWidth(), progressImage.getHeight());
		
		invalidate();
	}
}
