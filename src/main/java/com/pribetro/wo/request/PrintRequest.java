/*
 * Fixes all parameters in the constructor, including pages "5" and direction "1" as strings, and
 * signs them. The same map is returned afterwards, and BaseRequest.buildUrl may refill its token
 * in place.
 */
package com.pribetro.wo.request;

import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

public class PrintRequest extends BaseRequest {
	private Map<String, Object> params = new HashMap<String, Object>();

	public PrintRequest(String phone, String sn, String token) {
		params.put("appid", 102);
		params.put("phone", phone);
		params.put("sn", sn);
		params.put("pages", "5");
		params.put("direction", "1");
		params.put("token", token);
		params.put("sign", ResponseUtil.signParams(params));
	}

	@Override
	public Map<String, Object> getParams() {
		return params;
	}
}
