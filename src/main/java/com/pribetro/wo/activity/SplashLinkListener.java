/*
 * Touch handler on the splash screen that opens the saved splash link through ACTION_VIEW when a
 * link is stored and the network is available. With no network it shows a toast instead. With no
 * stored link it does nothing.
 */
package com.pribetro.wo.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.pribetro.wo.manager.SharedPreferencesHelper;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;

class SplashLinkListener implements View.OnTouchListener
{
    final WelcomeActivity activity;
    SplashLinkListener(WelcomeActivity welcomeActivity)
    {
        activity = welcomeActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Reads the link that SplashDataCallback stores on each successful reply.
        String linkUrl = SharedPreferencesHelper.getString(activity, SharedPreferencesHelper.Field.SPLASH_IMAGE_LINK, "");
        if (!TextUtils.isEmpty(linkUrl))
        {
            if (ResponseUtil.isNetworkAvailable(activity.getApplicationContext()))
            {
                // relative links are resolved against the service host
                if(!linkUrl.startsWith("http"))
                    linkUrl = "http://portal.example" + linkUrl;
                Uri uri = Uri.parse(linkUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
            }
            else
            {
                // Nothing is opened without a network; the toast asks the user to check the
                // connection and retry.
                ToastUtil.show(activity.getApplicationContext(), "无网络连接，请检查后重试");
            }
        }

        // The touch is never consumed, so the view keeps handling it normally.
        return false;
    }
}
