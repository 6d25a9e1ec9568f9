// Stand-in for the Sina Weibo SDK's Oauth2AccessToken (written from its callers): the uid and access
// token read from a sign-in's result Bundle ("uid", "access_token"). The stand-in sign-in never
// succeeds, so nothing here produces a token.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {
	private final String uid;
	private final String token;

	private Oauth2AccessToken(String uid, String token) {
		this.uid = uid;
		this.token = token;
	}

	public static Oauth2AccessToken parseAccessToken(Bundle values) {
		return new Oauth2AccessToken(values.getString("uid"), values.getString("access_token"));
	}

	public boolean isSessionValid() {
		return !TextUtils.isEmpty(token);
	}

	public String getUid() {
		return uid;
	}

	public String getToken() {
		return token;
	}
}
