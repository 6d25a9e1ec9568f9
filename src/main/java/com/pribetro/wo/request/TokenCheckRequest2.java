/*
 * Builds signed parameters with the app id and the caller's token, creating a new map and
 * signature every time getParams runs.
 */
package com.pribetro.wo.request;

import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

public class TokenCheckRequest2 extends BaseRequest {

	private String token;

	public TokenCheckRequest2(String token) {
		this.token = token;
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String,Object> params = new HashMap<String, Object>();
		params.put("appid", 102);
		params.put("token", token);
		params.put("sign", ResponseUtil.signParams(params));
		return params;
	}
}
