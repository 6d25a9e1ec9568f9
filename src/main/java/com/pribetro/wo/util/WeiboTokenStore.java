/*
 * Saves a Weibo token's uid and access token to private preferences, and wraps an optional request
 * sign in a header map.
 */
package com.pribetro.wo.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the Weibo sign-in token, and builds the signature headers that every request carries.
 */
public class WeiboTokenStore {

	public static void save(Context context, Oauth2AccessToken token) {
		// Mode 0 is private mode, and commit writes the values before it returns.
		SharedPreferences.Editor editor = context.getSharedPreferences("pribetro_weibo", 0).edit();
		editor.putString("uid", token.getUid());
		editor.putString("access_token", token.getToken());
		editor.commit();
	}

	public static Map<String, String> createHeaders(String sign) {
		Map<String, String> headers = new HashMap<String, String>();
		// A null sign gives an empty map, not a null one.
		if (sign != null) {
			headers.put("sign", sign);
		}
		return headers;
	}
}
