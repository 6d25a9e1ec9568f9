// Stand-in for the Sina Weibo SDK's Oauth2AccessToken (written from its callers): the uid and access
// token read from a sign-in's result Bundle ("uid", "access_token", "expires_in" in seconds); the
// session is valid while it has a token that has not expired.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {
	private final String uid;
	private final String token;
	private final long expiresAt;

	private Oauth2AccessToken(String uid, String token, long expiresAt) {
		this.uid = uid;
		this.token = token;
		this.expiresAt = expiresAt;
	}

	public static Oauth2AccessToken parseAccessToken(Bundle values) {
		String expiresIn = values.getString("expires_in");
		long expiresAt = TextUtils.isEmpty(expiresIn) ? 0
				: System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
		return new Oauth2AccessToken(values.getString("uid"), values.getString("access_token"), expiresAt);
	}

	public boolean isSessionValid() {
		return !TextUtils.isEmpty(token) && expiresAt > System.currentTimeMillis();
	}

	public String getUid() {
		return uid;
	}

	public String getToken() {
		return token;
	}
}
