/*
 * Shows two stacked text lines, a people count and a coin count, and slides them upward so the
 * coin line replaces the people line. The two-argument constructor inflates both TextViews, builds
 * the slide animations and starts them 1.5 s later. setNum writes the texts. When the people slide
 * ends, a delayed SCROLL_NEXT message carrying coinText goes to VerticalScrollHandler.
 */
package com.pribetro.wo.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribetro.wo.R;

import java.text.DecimalFormat;

public class VerticalScrollLayout extends RelativeLayout{
	
	int offset=0;
	private DecimalFormat decimalFormat = new DecimalFormat("0.##");
	private long peopleCount;
	private long coinCount;

	Handler handler = new VerticalScrollHandler(this);
	
	TextView peopleText;
	TextView coinText;
	
	private TranslateAnimation peopleSlideIn;
	private AlphaAnimation peopleFadeOut;
	
	private TranslateAnimation coinSlideIn;
	private AlphaAnimation coinFadeIn;
	
	AnimationSet peopleAnimation;
	AnimationSet coinAnimation;
	
	public VerticalScrollLayout(Context context) {
		super(context);
	}

	public VerticalScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Inflated without a parent, so the layouts' root layout params are dropped and the params
		// built below apply instead.
		peopleText = (TextView)LayoutInflater.from(context).inflate(R.layout.marquee2, null);
		coinText = (TextView)LayoutInflater.from(context).inflate(R.layout.marquee1, null);
		
		// Moves the people line from its place to one of its own heights above it.
		peopleSlideIn = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, - 1f);
		peopleSlideIn.setRepeatCount(0);
		peopleFadeOut = new AlphaAnimation(1.0f, 0.0f);
		
		//流量币
		coinSlideIn = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 1f,
				Animation.RELATIVE_TO_SELF, 0f);
		// coinSlideIn moves the coin line from one height below into place, in step with the
		// people line leaving.
		coinSlideIn.setRepeatCount(0);
		coinFadeIn = new AlphaAnimation(0.0f, 1.0f);
		
		peopleAnimation = new AnimationSet(true);
		// The set's duration is passed to its children, so each slide lasts 1000 ms.
		peopleAnimation.setDuration(1000);
		peopleAnimation.addAnimation(peopleSlideIn);// 添加上下移动效果
		
		coinAnimation = new AnimationSet(true);
		coinAnimation.setDuration(1000);
		coinAnimation.addAnimation(coinSlideIn);
		
		// On start the coin line is shown. On end the people line is hidden and, 1500 ms later, a
		// SCROLL_NEXT message carrying coinText is posted to handler.
		peopleSlideIn.setAnimationListener(new Animation.AnimationListener() {	
			@Override
			public void onAnimationStart(Animation animation) {
				coinText.setVisibility(View.VISIBLE);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				peopleText.setVisibility(View.INVISIBLE);	
				peopleText.startAnimation(peopleFadeOut);
				final Message m = handler.obtainMessage(VerticalScrollHandler.SCROLL_NEXT);
				m.obj = coinText;
				handler.sendMessageDelayed(m,1500);
			}
		});
		
		//将TextView 添加到布局中
		LayoutParams peopleParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
		// These are RelativeLayout params, so both lines share one vertical center and overlap.
		peopleParams.addRule(CENTER_VERTICAL);
		LayoutParams coinParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
		coinParams.addRule(CENTER_VERTICAL);
		
		LayoutParams totalParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
		totalParams.addRule(CENTER_VERTICAL);
		
		addView(peopleText,peopleParams);
		addView(coinText,coinParams);
		
		// Both lines start hidden; the coin line becomes visible when the people slide begins.
		coinText.setVisibility(View.INVISIBLE);
		peopleText.setVisibility(View.INVISIBLE);
		
		//加入动画
		peopleText.setAnimation(peopleAnimation);
		// Both slides share the 1.5 s offset after start(), so they move together.
		peopleSlideIn.setStartOffset(1500);// 1.5秒之后执行
		peopleSlideIn.start();
		
		coinText.setAnimation(coinAnimation);
		coinSlideIn.setStartOffset(1500);// 1.5秒之后执行
		coinSlideIn.start();
	}
	
	public void setNum(long people,long coins){
		peopleCount = people;
		coinCount = coins;
		peopleText.setText(people+"人加入流量圈！");
		// The coin count is set as HTML so it shows bold in F87979.
		coinText.setText(Html.fromHtml("<b><font color='#F87979'>"+coinCount+"</font></b> 流量币被领走了！"));
	}
}
