/*
 * Builds signed parameters, once in the constructor, asking for an SMS code of the given type for
 * a phone number. The serial number included is the one read at construction time.
 */
package com.pribetro.wo.request;

import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

public class SmsCodeRequest2 extends BaseRequest {
	
	private Map<String,Object> params = new HashMap<String, Object>();

	public SmsCodeRequest2(int type, String phone) {
		params.put("type",type);
		params.put("phonenum", phone);
		params.put("appid", 102);
		params.put("sn",ResponseUtil.getSerialNumber());
		params.put("sign", ResponseUtil.signParams(params));
	}

	@Override
	public Map<String, Object> getParams() {
		return params;
	}
}
