/*
 * Produces a fresh signed map on each getParams call with appid, token and the caller's version
 * under the key ver. sign is computed last, so it covers the three entries before it.
 */
package com.pribetro.wo.request;

import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

public class CheckVersionRequest extends BaseRequest {
	private String version;

	private String token;

	public CheckVersionRequest(String version,String token) {
		super();
		this.version = version;
		this.token = token;
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("appid", 102);
		params.put("token", token);
		params.put("ver", version);
		params.put("sign", ResponseUtil.signParams(params));

		return params;
	}
}
