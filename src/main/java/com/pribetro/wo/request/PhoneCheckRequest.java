/*
 * Builds signed parameters for checking a phone number with a token. "sn" comes from
 * ResponseUtil.getSerialNumber, which is read anew at each getParams call and signed with the
 * rest.
 */
package com.pribetro.wo.request;

import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

public class PhoneCheckRequest extends BaseRequest {
	
	private String token;
	private String phone;

	public PhoneCheckRequest(String token, String phone) {
		this.token = token;
		this.phone = phone;
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String,Object> params = new HashMap<String, Object>();
		params.put("token", token);
		params.put("phone", phone);
		params.put("sn", ResponseUtil.getSerialNumber());
		params.put("sign", ResponseUtil.signParams(params));
		return params;
	}

}
