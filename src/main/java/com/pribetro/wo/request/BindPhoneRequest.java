/*
 * Builds the signed parameter map that binds a phone number to the given token. The map is rebuilt
 * on each getParams call, and its signature is taken only after the other entries are in place.
 */
package com.pribetro.wo.request;

import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

public class BindPhoneRequest extends BaseRequest {
	
	private String token;
	private String bindPhone;

	public BindPhoneRequest(String token, String bindPhone) {
		this.token = token;
		this.bindPhone = bindPhone;
		
	}

	@Override
	public Map<String, Object> getParams() {
	Map<String,Object> params = new HashMap<String, Object>();	
	params.put("bindphone", bindPhone);
	params.put("token", token);
	params.put("sign", ResponseUtil.signParams(params));
	return params;
	}

}
