/*
 * Queued on the UI thread by HttpPostThread when the request URL cannot be parsed. It wraps that
 * exception in a VolleyError and passes it to the listener's onError.
 */
package com.pribetro.wo.request;

import com.android.volley.VolleyError;

import java.net.MalformedURLException;

class MalformedUrlErrorRunnable implements Runnable {
	final HttpPostThread task;
	private final ResponseListener listener;
	private final MalformedURLException error;

	MalformedUrlErrorRunnable(final HttpPostThread aTask, final ResponseListener aListener, final MalformedURLException aError) {
		this.task = aTask;
		this.listener = aListener;
		this.error = aError;
	}

	@Override
	public void run() {
		listener.onError(new VolleyError(error));
	}
}
