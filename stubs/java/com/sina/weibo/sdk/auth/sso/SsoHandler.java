// Stand-in for the Sina Weibo SDK's SsoHandler (written from its callers): Weibo sign-in is not
// available here, so authorize() at once reports a WeiboException to the listener, whose message
// the app shows; authorizeCallBack has no result to pass on.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class SsoHandler {
	public SsoHandler(Activity activity, AuthInfo authInfo) {
	}

	public void authorize(WeiboAuthListener listener) {
		listener.onWeiboException(new WeiboException("Weibo sign-in is not available"));
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
