// Stand-in for the Sina Weibo SDK's SsoHandler (written from its callers): there is no Weibo here to
// sign in to, so authorize() at once answers onComplete with a sign-in of the stand-in's own making:
// a uid kept for this device, a new access token and an expiry, as the SDK's result Bundle carries
// them ("uid", "access_token", "expires_in"). authorizeCallBack has no result to pass on.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.Random;
import java.util.UUID;

public class SsoHandler {
	/** A token's life, in seconds. */
	private static final long EXPIRES_IN = 30L * 24 * 3600;

	private final Activity activity;

	public SsoHandler(Activity activity, AuthInfo authInfo) {
		this.activity = activity;
	}

	public void authorize(WeiboAuthListener listener) {
		SharedPreferences device = activity.getSharedPreferences("weibo_stand_in", 0);
		String uid = device.getString("uid", null);
		if (uid == null) {
			uid = String.valueOf(1000000000L + new Random().nextInt(1000000000));
			device.edit().putString("uid", uid).commit();
		}
		Bundle values = new Bundle();
		values.putString("uid", uid);
		values.putString("access_token", UUID.randomUUID().toString().replace("-", ""));
		values.putString("expires_in", String.valueOf(EXPIRES_IN));
		listener.onComplete(values);
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
