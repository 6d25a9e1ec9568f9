/*
 * Splash screen that caches the display size in static fields and asks MainMenuLoader for the main
 * menu. It sends message 0 to a SplashHandler 2.5 seconds after creation. requestBanner sends the
 * cached width and height to the start-page URL with a SplashDataCallback as receiver, and touches
 * on the splash image go to a SplashLinkListener. Both banner update time keys are reset to zero
 * on every creation.
 */
package com.pribetro.wo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.R;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.manager.MainMenuLoader;
import com.pribetro.wo.manager.SharedPreferencesHelper;
import com.pribetro.wo.manager.SharedPreferencesHelper.Field;
import com.pribetro.wo.request.ScreenSizeRequest;
import com.pribetro.wo.util.ChannelUtil;
import com.pribetro.wo.util.RequestQueueHolder;

public class WelcomeActivity extends BaseActivity {

	/**
	 * Static, so the size is shared by every caller in the process; 0 means not yet read, and
	 * readScreenSize overwrites both values on each creation.
	 */
	private static int screenWidth;

	private static int screenHeight;

	private Handler handler = new SplashHandler(this);

	ImageView splashImage;

	@SuppressWarnings("deprecation")
	public static int getScreenWidth(Activity context) {
		if (screenWidth == 0) {
			DisplayMetrics dm = new DisplayMetrics();
			context.getWindowManager().getDefaultDisplay().getMetrics(dm);
			screenWidth = dm.widthPixels;
		}
		return screenWidth;
	}

	@SuppressWarnings("deprecation")
	public static int getScreenHeight(Activity context) {
		if (screenHeight == 0) {
			DisplayMetrics dm = new DisplayMetrics();
			context.getWindowManager().getDefaultDisplay().getMetrics(dm);
			screenHeight = dm.heightPixels;
		}
		return screenHeight;
	}

	final void skipSplash() {
	}

	private void readScreenSize() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	/**
	 * The getters guarantee a size is cached before the request is built; the reply goes to
	 * SplashDataCallback.
	 */
	final void requestBanner() {
		ScreenSizeRequest requestConfig = new ScreenSizeRequest(
				getScreenWidth(this), getScreenHeight(this));
		StringRequest request = requestConfig.createRequest(this,
				ApiUrls.getStartPageUrl, new SplashDataCallback(this));
		RequestQueueHolder.getRequestQueue(getApplicationContext()).add(request);
	}

	@Override
	public void finish() {
		super.finish();
		// The fade transition runs on every finish, whoever calls it.
		overridePendingTransition(R.anim.anim_fade_from_zoom,
				R.anim.anim_fade_to_zoom);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		readScreenSize();

		String channel = ChannelUtil.getChannel(this, "test");
		com.umeng.analytics.a_2.a(channel);

		splashImage = (ImageView) findViewById(R.id.splash);
		// The image starts disabled and not focusable in touch mode; touches still reach the
		// listener set next.
		splashImage.setEnabled(false);
		splashImage.setFocusableInTouchMode(false);
		splashImage.setOnTouchListener(new SplashLinkListener(this));

		MainMenuLoader.requestMainMenu(this);

		skipSplash();
		// SplashHandler receives message 0 after 2500 ms whatever the menu request returns.
		handler.sendEmptyMessageDelayed(0, 2500);

		SharedPreferencesHelper.putString(this,
				Field.KEY_BANNER_UPDATA_TIME, "0");
		SharedPreferencesHelper.putLong(this,
				Field.KEY_BANNER_UPDATA_LASTTIME, 0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed so it cannot close the splash screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
