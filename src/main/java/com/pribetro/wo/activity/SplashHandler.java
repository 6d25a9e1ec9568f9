/*
 * Drives the splash sequence through two messages. Message 0 sends the user to GuideActivity if
 * the stored launch version is below GuideActivity.launchVersion. Otherwise it shows the cached
 * splash image or a built-in drawable, requests the banner and schedules message 1. Message 1
 * opens HomeFragmentActivity and finishes the splash.
 */
package com.pribetro.wo.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.pribetro.wo.R;
import com.pribetro.wo.activity.login.GuideActivity;
import com.pribetro.image.cache.ImageLoader2;
import com.pribetro.wo.manager.SharedPreferencesHelper;

class SplashHandler extends Handler
{
    final WelcomeActivity activity;

    SplashHandler(WelcomeActivity welcomeActivity)
    {
        activity = welcomeActivity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
        case 0:
            // A missing value reads as 0, so a fresh install goes to the guide whenever
            // launchVersion is positive.
            if (SharedPreferencesHelper.getInt(activity, SharedPreferencesHelper.Field.KEY_LAUNCH_VER, 0) < GuideActivity.launchVersion)
            {
                Intent intent = new Intent(activity, GuideActivity.class);
                activity.startActivity(intent);
                activity.finish();
                // This break skips the home path, so only one next screen is started.
                break;
            }

            // The splash image is enabled and made focusable only on this path, so it can take
            // input while it is shown.
            activity.splashImage.setEnabled(true);
            activity.splashImage.setFocusableInTouchMode(true);
            String splashImageUrl = SharedPreferencesHelper.getString(activity, SharedPreferencesHelper.Field.SPLASH_IMAGE_URL, "");
            if (!TextUtils.isEmpty(splashImageUrl))
            {
                ImageLoader2.getInstance(activity).display(activity.splashImage, splashImageUrl);
            }
            else
            {
                activity.splashImage.setBackgroundResource(R.drawable.splash_image_bg);
            }

            activity.requestBanner();
            // Message 1 arrives 2000 ms later, which gives the banner request that long before the
            // home screen opens.
            this.sendEmptyMessageDelayed(1, 2000L);
            break;
        case 1:
            Intent intent = new Intent(activity, HomeFragmentActivity.class);
            activity.startActivity(intent);
            activity.finish();
            break;
        }
    }
}
