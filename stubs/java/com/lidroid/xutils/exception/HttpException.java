// Stand-in for xUtils 2's HttpException (written from its callers): the failure handed to
// RequestCallBack.onFailure when the upload cannot be sent or the server answers with an error status.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
	public HttpException(String message, Throwable cause) {
		super(message, cause);
	}
}
