/*
 * Uses the same fields as the token check, but the token and appid are signed once in the
 * constructor and the stored map is returned on every call.
 */
package com.pribetro.wo.request;

import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

public class TokenQueryRequest extends BaseRequest {
	private Map<String, Object> params = new HashMap<String, Object>();

	public TokenQueryRequest(String token) {
		params.put("token", token);
		params.put("appid", 102);
		params.put("sign", ResponseUtil.signParams(params));
	}

	@Override
	public Map<String, Object> getParams() {
		return params;
	}

}
