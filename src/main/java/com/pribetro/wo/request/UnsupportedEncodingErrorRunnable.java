/*
 * Queued on the UI thread by HttpPostThread when UTF-8 encoding throws
 * UnsupportedEncodingException. It reports the exception to the listener as a VolleyError.
 */
package com.pribetro.wo.request;

import com.android.volley.VolleyError;

import java.io.UnsupportedEncodingException;

class UnsupportedEncodingErrorRunnable implements Runnable {
	final HttpPostThread task;
	private final ResponseListener listener;
	private final UnsupportedEncodingException error;

	UnsupportedEncodingErrorRunnable(final HttpPostThread aTask, final ResponseListener aListener, final UnsupportedEncodingException aError) {
		this.task = aTask;
		this.listener = aListener;
		this.error = aError;
	}

	@Override
	public void run() {
		listener.onError(new VolleyError(error));
	}
}
