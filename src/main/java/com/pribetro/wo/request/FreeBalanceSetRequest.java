/*
 * Builds the signed parameter map for setting the password-free limit; the constructor fills every
 * entry and getParams hands out that same map.
 */
package com.pribetro.wo.request;

import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets the password-free payment limit (limitnum). cashPass arrives already encrypted.
 */
public class FreeBalanceSetRequest extends BaseRequest {

	private Map<String,Object> params = new HashMap<String, Object>();

	public FreeBalanceSetRequest(String token, String cashPass, int limitNum) {
		params.put("appid", 102);
		params.put("token", token);
		params.put("cashpass", cashPass);
		params.put("limitnum", limitNum);
		// sign is computed over the four entries above and added last, so it is not part of its
		// own input.
		params.put("sign", ResponseUtil.signParams(params));
	}

	@Override
	public Map<String, Object> getParams() {
		return params;
	}
}
