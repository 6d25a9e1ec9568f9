/*
 * Builds signed parameters that hold only the token, with no appid entry. The map is rebuilt and
 * signed anew on each getParams call.
 */
package com.pribetro.wo.request;

import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

public class SessionRequest extends BaseRequest {
	
	private String token;

	public SessionRequest(String token) {
		this.token = token;
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String,Object> params = new HashMap<String, Object>();
		params.put("token", token);
		params.put("sign", ResponseUtil.signParams(params));
		return params;
	}
}
