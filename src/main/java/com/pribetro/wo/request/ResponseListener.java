package com.pribetro.wo.request;

import com.android.volley.VolleyError;

/**
 * 网络结果返回的接口回调
 *
 * HttpPostThread calls one of these per request, always on the UI thread.
 */
public interface ResponseListener {

	/**
	 * 请求成功后回调该方法
	 *
	 * Called when a response is received.
	 */
	public void onSuccess(String response);

	/**
	 * 网络错误的回调
	 *
	 * Called when the request has failed with the given error.
	 */
	public void onError(VolleyError error);
}
