/*
 * Builds signed parameters linking a token to a phone number. The map is rebuilt and re-signed on
 * every getParams call from the two stored fields.
 */
package com.pribetro.wo.request;

import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

public class PhoneTokenRequest extends BaseRequest {

	private String token;
	private String phoneNum;

	public PhoneTokenRequest(String token, String phoneNum) {
		this.token = token;
		this.phoneNum = phoneNum;
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String,Object> params = new HashMap<String, Object>();
		params.put("appid", 102);
		params.put("token",token);
		params.put("phonenum",phoneNum);
		params.put("sign",ResponseUtil.signParams(params));
		return params;
	}

}
