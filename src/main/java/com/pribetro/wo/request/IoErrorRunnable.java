/*
 * Delivers an I/O failure from HttpPostThread to the listener on the UI thread, wrapped in a
 * VolleyError so the listener handles it like other request errors.
 */
package com.pribetro.wo.request;

import com.android.volley.VolleyError;

import java.io.IOException;

class IoErrorRunnable implements Runnable {
	final HttpPostThread task;
	private final ResponseListener listener;
	private final IOException error;

	IoErrorRunnable(final HttpPostThread aTask, final ResponseListener aListener, final IOException aError) {
		this.task = aTask;
		this.listener = aListener;
		this.error = aError;
	}

	@Override
	public void run() {
		listener.onError(new VolleyError(error));
	}
}
