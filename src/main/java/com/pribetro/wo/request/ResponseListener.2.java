package com.pribetro.wo.request;

import com.android.volley.VolleyError;

/**
 * HttpPostThread calls one of these per request, always on the UI thread.
 */
public interface ResponseListener {

	/**
	 * Called when a response is received.
	 */
	public void onSuccess(String response);

	/**
	 * Called when the request has failed with the given error.
	 */
	public void onError(VolleyError error);
}
