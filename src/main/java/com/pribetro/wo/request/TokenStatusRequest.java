/*
 * Signs appid and the given token in a new map on each call, so the sign always reflects the
 * current token field.
 */
package com.pribetro.wo.request;

import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

public class TokenStatusRequest extends BaseRequest {

	private String token;

	public TokenStatusRequest(String token) {
		super();
		this.token = token;
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("appid", 102);
		params.put("token", token);
		params.put("sign", ResponseUtil.signParams(params));
		return params;
	}

}
