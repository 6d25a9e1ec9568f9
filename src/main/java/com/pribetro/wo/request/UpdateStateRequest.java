/*
 * Builds signed parameters that set an integer state along with a token. The value is passed
 * through without checks, so whatever int the caller gives is sent.
 */
package com.pribetro.wo.request;

import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

public class UpdateStateRequest extends BaseRequest {
	
	private int state;
	private String token;
	
	public UpdateStateRequest(String token, int state) {
		this.state = state;
		this.token = token;
	}
	

	@Override
	public Map<String, Object> getParams() {
		Map<String,Object> params = new HashMap<String, Object>();
		params.put("appid", 102);
		params.put("state", state);
		params.put("token", token);
		params.put("sign", ResponseUtil.signParams(params));
		
		return params;
	}
}
