/*
 * Volley error listener that logs the error's stack trace under the RequestBase tag, then passes
 * the same VolleyError to the caller's ResponseListener.onError.
 */
package com.pribetro.wo.request;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pribetro.wo.util.LogUtil;

class ErrorHandler implements Response.ErrorListener {

	final BaseRequest owner;

	private final ResponseListener callback;


    ErrorHandler(BaseRequest baseRequest, ResponseListener callback) {
    	this.owner = baseRequest;
		this.callback = callback;
	}

	@Override
    public void onErrorResponse(VolleyError error) {
        LogUtil.log("RequestBase", Log.getStackTraceString(error));
        callback.onError(error);
    }

}
