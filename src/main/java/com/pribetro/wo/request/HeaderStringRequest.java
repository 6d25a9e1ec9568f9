/*
 * A Volley StringRequest whose getHeaders returns the map given at construction, which is how
 * BaseRequest.createRequest attaches its signed headers. The map is returned as it is, not copied.
 */
package com.pribetro.wo.request;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

class HeaderStringRequest extends StringRequest {

	final BaseRequest owner;

	private final Map headers;

	 HeaderStringRequest(BaseRequest baseRequest, int method, String url,
			Response.Listener listener, Response.ErrorListener errorListener, Map headers) {
		super(method, url, listener, errorListener);
		this.owner = baseRequest;
		this.headers = headers;
	}

	@Override
	public Map<String, String> getHeaders() {
		return headers;
	}
}
