/*
 * Swallows presses that follow the previous one too closely: each ACTION_DOWN is timed against the
 * last press, and one within clickInterval milliseconds is intercepted so the children never
 * receive it.
 */
package com.pribetro.wo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.pribetro.wo.R;

public class MyClickView extends LinearLayout{

	private long lastClickTime = 0;	
	private int clickInterval ;//little than clickTime is not allowed
	public MyClickView(Context context) {
		super(context);
	}
	public MyClickView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.myClickView);
		// Reads index 0 of the myClickView styleable; a missing value and an explicit 0 both
		// become the 500 ms default.
		clickInterval = ta.getInt(0, 0);
		if(clickInterval == 0){
			clickInterval = 500;
		}	
		ta.recycle();	
	}
	public MyClickView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.myClickView);
		clickInterval = ta.getInt(0, 0);
		if(clickInterval == 0){
			clickInterval = 500;
		}		
		ta.recycle();
		Log.d("ysl","clickTime:"+clickInterval);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev){		
		boolean ret = false;		
		switch(ev.getAction()){
		case MotionEvent.ACTION_DOWN:			
			long curClickTime = System.currentTimeMillis();
			if(curClickTime - lastClickTime < clickInterval){				
				Log.d("ysl","ACTION_DOWN -------------- startTime1:"+(curClickTime - lastClickTime)+"---clickTime:"+clickInterval);
				// The time is stored even for a swallowed press, so gaps are measured from the
				// press before. With 500 ms, taps at 1000, 1300 and 1700 let only the first
				// through.
				lastClickTime = curClickTime;
				ret = true;
				break;
			}else{
				Log.d("ysl","ACTION_DOWN -- :"+(curClickTime - lastClickTime)+"---clickTime:"+clickInterval);
				lastClickTime = curClickTime;
			}			
		// A press that is let through falls through to here, so LinearLayout's own interception
		// decides it.
		default:
			ret = super.onInterceptTouchEvent(ev);
				break;
		}		
		return ret;	
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {		
		return super.onTouchEvent(event);
	}

}
