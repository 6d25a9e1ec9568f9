/*
 * Sends the redeem code as rcode together with appid and the device serial number from
 * ResponseUtil, signed after all three. No token key is included, so buildUrl's token refill never
 * applies.
 */
package com.pribetro.wo.request;

import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

public class RedeemCodeRequest extends BaseRequest {

	private String redeemCode;

	public RedeemCodeRequest(String redeemCode) {
		super();
		this.redeemCode = redeemCode;
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("appid", 102);
		params.put("rcode", redeemCode);
		params.put("sn", ResponseUtil.getSerialNumber());
		params.put("sign", ResponseUtil.signParams(params));
		return params;
	}
}
