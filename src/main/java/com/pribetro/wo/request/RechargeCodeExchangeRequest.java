package com.pribetro.wo.request;

import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Exchanges a queried recharge code (its rcodetoken) for flow; type 1 flow bank, 2 to the phone.
 */
public class RechargeCodeExchangeRequest extends BaseRequest {

	private Map<String,Object> params = new HashMap<String, Object>();

	public RechargeCodeExchangeRequest(String rcodeToken, String token, String phoneNum, String type) {
		params.put("appid", 102);
		params.put("rcodetoken", rcodeToken);
		params.put("token", token);
		params.put("phonenum", phoneNum);
		params.put("type", type);
		params.put("sign", ResponseUtil.signParams(params));
	}

	@Override
	public Map<String, Object> getParams() {
		return params;
	}
}
