// Stand-in for xUtils 2's RequestParams (written from its callers): headers, query-string
// parameters and multipart body parts (text or file) that HttpUtils.send puts on the request.
package com.lidroid.xutils.http;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
	/** Read by HttpUtils when it builds the request. */
	public final Map<String, String> headers = new LinkedHashMap<String, String>();
	public final Map<String, String> queryParams = new LinkedHashMap<String, String>();
	public final Map<String, Object> bodyParams = new LinkedHashMap<String, Object>();

	public void addHeader(String name, String value) {
		headers.put(name, value);
	}

	public void addQueryStringParameter(String name, String value) {
		queryParams.put(name, value);
	}

	public void addBodyParameter(String name, String value) {
		bodyParams.put(name, value);
	}

	public void addBodyParameter(String name, File file) {
		bodyParams.put(name, file);
	}
}
