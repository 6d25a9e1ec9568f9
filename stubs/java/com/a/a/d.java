// Stand-in for the obfuscated particle animation com.a.a.d (a Leonids-style particle system, written
// from its callers): instead of particles it shows its picture centred on the anchor view for the
// time to live, fading out over the fade-out time at the end. The particle settings b(float,float)
// (scale range), a(float,float) (speed range), a(float,int) (acceleration) and c(float,float)
// (rotation speed range) are accepted and not used; a(long,Interpolator) sets the fade-out and
// a(View,int) plays it once at the anchor.
package com.a.a;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class d {
	private final Activity activity;
	private final int drawableRes;
	private final long timeToLive;
	private long fadeOut;
	private Interpolator fadeInterpolator;

	public d(Activity activity, int maxParticles, int drawableRes, long timeToLive) {
		this.activity = activity;
		this.drawableRes = drawableRes;
		this.timeToLive = timeToLive;
	}

	public void b(float minScale, float maxScale) {
	}

	public void a(float minSpeed, float maxSpeed) {
	}

	public void a(float acceleration, int angle) {
	}

	public void c(float minRotationSpeed, float maxRotationSpeed) {
	}

	public void a(long fadeOut, Interpolator interpolator) {
		this.fadeOut = fadeOut;
		this.fadeInterpolator = interpolator;
	}

	public void a(View anchor, int numParticles) {
		final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		final ImageView image = new ImageView(activity);
		Drawable picture = activity.getResources().getDrawable(drawableRes, activity.getTheme());
		image.setImageDrawable(picture);
		int[] anchorAt = new int[2];
		int[] contentAt = new int[2];
		anchor.getLocationInWindow(anchorAt);
		content.getLocationInWindow(contentAt);
		image.setX(anchorAt[0] - contentAt[0] + (anchor.getWidth() - picture.getIntrinsicWidth()) / 2f);
		image.setY(anchorAt[1] - contentAt[1] + (anchor.getHeight() - picture.getIntrinsicHeight()) / 2f);
		content.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		image.animate().alpha(0f).setStartDelay(Math.max(0, timeToLive - fadeOut)).setDuration(fadeOut)
				.setInterpolator(fadeInterpolator).withEndAction(new Runnable() {
					@Override
					public void run() {
						content.removeView(image);
					}
				});
	}
}
