/*
 * Draws either a people line or a coin line itself and scrolls it up through the view a little on
 * each onDraw. The two lines take turns. Each line has plain gray pieces around a bold count, and
 * the coin count uses the highlight color. setPeople and setCoins only store strings. The width
 * must be measured EXACTLY.
 */
package com.pribetro.wo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import m.framework.utils.Utils;

public class VerticalScrollTextView extends TextView {
	private float scrollOffset = 0f;
	private Paint textPaint = new Paint();
    private Paint boldPaint = new Paint();
    private Paint highlightPaint = new Paint();
    private float baseY = 36;
    private float measuredWidth;
    private float measuredHeight;
    private boolean showingPeople = true;
    private String people = "0";
    private String coins = "0";

    public VerticalScrollTextView(Context context) {
        super(context);
    }

    
    public VerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        // All three paints get their size from Utils.dipToPx(context, 14).
        int fontSizePx = Utils.dipToPx(context,14);
        
        textPaint.setTextSize(fontSizePx);
        textPaint.setColor(0xFF999999);
        boldPaint.setColor(0xFF999999);
        boldPaint.setTextSize(fontSizePx);
        boldPaint.setTypeface(Typeface.DEFAULT_BOLD); 
        
        
        highlightPaint.setColor(0xFFF87979);
        highlightPaint.setTextSize(fontSizePx);
        highlightPaint.setTypeface(Typeface.DEFAULT_BOLD); 
    }

    
    public String getCoins() {
		return coins;
	}

	public String getPeople() {
		return people;
	}


	@Override
	public void onDraw(Canvas canvas) {
		// super.onDraw is never called, so the TextView's own text is not drawn.
		float xPos = 0f;// text的x位置
		long pause = 0;
		// Integer division rounds the height down to a multiple of 3: a height of 50 gives 16 * 3
		// = 48. scrollOffset grows from 0 in steps of 3, so it lands exactly on baseY, which the
		// float == checks need.
		baseY = getHeight() / 3 * 3;
		if(showingPeople){
			// At offset 0 the baseline lies a text height below baseY. At offset == baseY it sits
			// at textSize, near the top.
			float textY = textPaint.getTextSize() - scrollOffset + baseY;
	        xPos = 0f;
	        canvas.drawText("已有",xPos,textY,textPaint);
	        xPos += textPaint.measureText("已有");
	        canvas.drawText(getPeople(),xPos,textY,boldPaint);
	        xPos += boldPaint.measureText(getPeople());
	        canvas.drawText("人加入流量圈",xPos,textY,textPaint);
	        
	        //滚动到baseY位置时停顿一下
	        if(scrollOffset == baseY){
	        	pause = 1500;
	    	}
	        // With height 50, the pause comes at 48, then 51 >= 50 resets to 0. So the pause frame
	        // is the line's last, and the other line starts from below.
	        scrollOffset+=3F;
	        if(scrollOffset >= getHeight()){
	        	scrollOffset = 0F;
	        	showingPeople = false;
	        }
		}else{
			float textY = textPaint.getTextSize() - scrollOffset + baseY;
	        xPos = 0f;
	        canvas.drawText("总共赚取",xPos,textY,textPaint);
	        xPos += textPaint.measureText("总共赚取");
	        canvas.drawText(getCoins(),xPos,textY,highlightPaint);
	        xPos += highlightPaint.measureText(getCoins());
	        canvas.drawText("流量币",xPos,textY,textPaint);
	        
	        //滚动到baseY位置时停顿一下
	        if(scrollOffset == baseY){
	        	pause = 1500;
	    	}
	        scrollOffset+=3F;
	        if(scrollOffset >= getHeight()){
	        	scrollOffset = 0F;
	        	showingPeople = true;
	        }
		}
		
		
		// Keeps redrawing, so values from setPeople and setCoins show on the next frame without an
		// explicit invalidate. At the pause position the next frame is drawn 1.5 s later, so the UI
		// thread never waits.
		if (pause > 0) {
			postInvalidateDelayed(pause);
		} else {
			invalidate();
		}
	}
	 
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Any width mode other than EXACTLY throws.
        if (widthMode != MeasureSpec.EXACTLY) {
            throw new IllegalStateException("ScrollLayout only canm" +
                        "CurScreen run at EXACTLY mode!");
        }
    }
	
	public void setPeople(String people) {
		this.people = people;
	}
	
	public void setCoins(String coins) {
		this.coins = coins;
	}


	
}
