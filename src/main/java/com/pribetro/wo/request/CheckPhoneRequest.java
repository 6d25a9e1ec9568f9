/*
 * Signs appid and phonenum once in the constructor and returns that same map from every getParams
 * call, so the values are fixed at construction.
 */
package com.pribetro.wo.request;

import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

public class CheckPhoneRequest extends BaseRequest {
	private Map<String, Object> params = new HashMap<String, Object>();

	public CheckPhoneRequest(String phone) {
		params.put("appid", 102);
		params.put("phonenum", phone);
		params.put("sign", ResponseUtil.signParams(params));
	}

	@Override
	public Map<String, Object> getParams() {
		return params;
	}
}
