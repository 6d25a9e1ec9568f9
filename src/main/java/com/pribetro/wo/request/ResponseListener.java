package com.pribetro.wo.request;

import com.android.volley.VolleyError;

/**
 * 网络结果返回的接口回调
 */
public interface ResponseListener {
	/**
	 * 请求成功后回调该方法
	 */
	public void onSuccess(Object map);

	/**
	 * 网络错误的回调
	 */
	public void onError(VolleyError error);
}
