// Stand-in for the Sina Weibo SDK's WeiboException (written from its callers): the error that a
// failed sign-in hands to WeiboAuthListener.onWeiboException.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
	public WeiboException(String message) {
		super(message);
	}
}
