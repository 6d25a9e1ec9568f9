/*
 * Runs on the UI thread after HttpPostThread has read the full reply, and passes the buffered text
 * to the listener's onSuccess as one string.
 */
package com.pribetro.wo.request;

class PostSuccessRunnable implements Runnable {
	final HttpPostThread task;
	private final ResponseListener listener;
	private final StringBuffer response;

	PostSuccessRunnable(final HttpPostThread aTask, final ResponseListener aListener, final StringBuffer aResponse) {
		this.task = aTask;
		this.listener = aListener;
		this.response = aResponse;
	}

	@Override
	public void run() {
		listener.onSuccess(response.toString());
	}
}
