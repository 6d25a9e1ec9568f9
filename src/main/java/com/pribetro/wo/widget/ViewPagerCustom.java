/*
 * Lets paging be switched off with setLocked. While locked, both touch methods return false
 * without calling the pager.
 */
package com.pribetro.wo.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerCustom extends ViewPager {
	    private boolean locked = false;
		
		public ViewPagerCustom(Context context) {
			super(context);
		}
		
		public ViewPagerCustom(Context context, AttributeSet attrs) {
			super(context, attrs);
		}
		
		@Override
		public boolean onInterceptTouchEvent(MotionEvent event) {
			boolean result = false ; 
			if(!locked){
				try{
					result = super.onInterceptTouchEvent(event) ; 
				} catch (IllegalArgumentException e) {
					// The exception is logged, and the event counts as not intercepted.
					e.printStackTrace();
				}			
			}
			return result;
		}
		
		@Override 
		public boolean onTouchEvent(MotionEvent event) {
			boolean result = false ; 
			if(!locked){
				result = super.onTouchEvent(event); 
			}
			return result; 
		}
		
		/**
		 * 设置是否锁定
		 */
		public void setLocked(boolean locked){
			this.locked = locked;
		}
}
