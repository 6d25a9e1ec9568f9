/*
 * Base class for the request types here. A subclass supplies getParams (or getStringParams), and
 * createRequest turns them into a Volley GET whose URL carries the parameters and whose headers
 * carry the signed header set. ResponseHandler and ErrorHandler forward results to the caller's
 * ResponseListener. createJsonRequest instead serializes getStringParams to JSON and hands it to
 * HttpPostThread via start().
 */
package com.pribetro.wo.request;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.PribeTroApplication;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.util.ChannelUtil;
import com.pribetro.wo.util.LogUtil;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.WeiboTokenStore;

import java.net.URLEncoder;
import java.util.Map;

import org.apache.http.client.HttpRequestRetryHandler;
import org.json.JSONObject;

/**
 * 请求基类
 * 
 */
public abstract class BaseRequest {
	/**
	 * Filled on the first buildHeaders call, with "test" as the fallback passed to ChannelUtil,
	 * then shared by all instances for the rest of the process; terver works the same way.
	 */
	private static String channel;

	private static String terver;

	private HttpRequestRetryHandler retryHandler = new RetryHandler(this);

	private Map<String, String> buildHeaders(Context context) {
		Map<String, String> headers = null;

		try {
			// The sign header input comes from its own getParams call. Any exception leaves
			// headers as far as they were filled, or null if createHeaders itself threw.
			headers = WeiboTokenStore.createHeaders((String) getParams().get("sign"));
			if (channel == null)
				channel = ChannelUtil.getChannel(context, "test");

			if (terver == null)
				terver = ResponseUtil.getVersionName(context);

			headers.put("channel", channel);
			headers.put("terver", terver);
			// appid goes in the headers as the string "102", while the request maps hold it as an
			// Integer.
			headers.put("appid", "102");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return headers;
	}

	final Map<String, String> getSignedMap() {
		Map<String, String> signedMap = null;
		try {
			signedMap = WeiboTokenStore
					.createHeaders(getStringParams().get("sign"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return signedMap;
	}


	public StringRequest createRequest(Context context, String requestUrl,
			final ResponseListener callback) {
		
		// buildUrl must run before buildHeaders. For subclasses that keep a single map from the
		// constructor, the token refill and re-sign done in buildUrl are then seen by the sign
		// header.
		String url = buildUrl(requestUrl);
		Map<String, String> headers = buildHeaders(context);
		LogUtil.log("RequestBase", "request:___" + requestUrl);
		StringRequest request = new HeaderStringRequest(this, Request.Method.GET, url,
				new ResponseHandler(this, callback,
						context), new ErrorHandler(this,
						callback), headers);

		return request;
	}

	public String buildUrl(String base) {
		StringBuilder url = new StringBuilder();
		Map<String, Object> params = getParams();
		// A token key whose value is null or empty is filled from the stored auth token and the
		// map is signed again. A request with no token key is left as it is.
		if (params.containsKey("token")
				&& TextUtils.isEmpty((String) params.get("token"))) {
			params.put(
					"token",
					UserPreferenceStore.getAuthToken(PribeTroApplication.getInstance()));
			params.put("sign", ResponseUtil.signParams(params));
		}
		url.append(base);
		if (params != null)
			for (String k : params.keySet()) {
				// String values are URL-encoded. Other values, such as the Integer appid, are
				// appended as text, and a null non-token value appears as "null".
				if (params.get(k) instanceof String) {
					url.append("&").append(k).append("=")
							.append(URLEncoder.encode((String) params.get(k)));
				} else {
					url.append("&").append(k).append("=").append(params.get(k));
				}
			}
		// only the base address is logged; the query carries token and password
		LogUtil.log("xdebug", base);
		// Every pair was prefixed with &, so replacing the first & yields the query separator:
		// base "/api" with appid 102 becomes "/api&appid=102" and then "/api?appid=102".
		return url.toString().replaceFirst("&", "?");
	}

	public Map<String, Object> getParams() {
		return null;
	}

	public void sendInBackground(Context context, String url, String json,
			ResponseListener callback) {
		new HttpPostThread(this, url, json, context, callback).start();
	}

	public StringRequest createJsonRequest(Context context, String url,
			final ResponseListener callback) {
		Map<String, String> params = getStringParams();
		String json = new JSONObject(params).toString();

		sendInBackground(context, url, json, callback);
		return null;
	}

	public Map<String, String> getStringParams() {
		return null;
	}
}
