/*
 * Handles the splash-data reply for WelcomeActivity. On a success code it compares the returned
 * image URL with the one saved last time. When they differ, it saves the new URL, loads the image
 * into splashImage and calls skipSplash. The link URL is saved on every success, so
 * SplashLinkListener reads the latest link. Errors and parse failures are ignored.
 */
package com.pribetro.wo.activity;

import com.android.volley.VolleyError;
import com.pribetro.image.cache.ImageLoader2;
import com.pribetro.wo.manager.SharedPreferencesHelper;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.WelcomeResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;

class SplashDataCallback implements ResponseListener
{
    final WelcomeActivity activity;
    SplashDataCallback(WelcomeActivity welcomeActivity)
    {
        activity = welcomeActivity;
    }

    @Override
    public void onError(VolleyError error)
    {
    }

    @Override
    public void onSuccess(String response)
    {
        try
        {
            Gson gson = new Gson();
            WelcomeResponse welcomeResponse = gson.fromJson(response, WelcomeResponse.class);
            if (ResponseUtil.isSuccess(welcomeResponse.getCode()))
            {
                WelcomeResponse.SplashData data = welcomeResponse.getData();

                String urlPrev = SharedPreferencesHelper.getString(activity, SharedPreferencesHelper.Field.SPLASH_IMAGE_URL, "");
                // A null imgurl throws here and the catch drops the whole reply, so the link below
                // is not saved either.
                if (!data.getImgurl().equals(urlPrev))
                {
                    SharedPreferencesHelper.putString(activity, SharedPreferencesHelper.Field.SPLASH_IMAGE_URL, data.getImgurl());
                    ImageLoader2.getInstance(activity).display(activity.splashImage, data.getImgurl());
                    activity.skipSplash();
                }

                // Saved even when the image did not change, so a link can be updated on its own.
                SharedPreferencesHelper.putString(activity, SharedPreferencesHelper.Field.SPLASH_IMAGE_LINK, data.getLinkurl());
            }
        }
        catch (Exception e)
        {
        }
    }

}
