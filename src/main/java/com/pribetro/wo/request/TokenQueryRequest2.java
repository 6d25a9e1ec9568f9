/*
 * Sends the caller-supplied token with the app id, signed. Nothing is cached, so each getParams
 * call returns a newly built map.
 */
package com.pribetro.wo.request;

import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

public class TokenQueryRequest2 extends BaseRequest {
	private String token;

	public TokenQueryRequest2(String token) {
		this.token = token;
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String,Object> params = new HashMap<String, Object>();
		params.put("token",token);
		params.put("appid", 102);
		params.put("sign", ResponseUtil.signParams(params));
		return params;
	}
}
