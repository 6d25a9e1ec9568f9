/*
 * Builds the signed parameters for rewarding one message: userid, type and mid go with the token
 * and appid 102.
 */
package com.pribetro.wo.request;

import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Rewards (打赏) the user behind one message, named by its mid.
 */
public class RewardOneRequest extends BaseRequest {

	private Map<String,Object> params = new HashMap<String, Object>();

	public RewardOneRequest(String token, String userId, int type, String mid) {
		params.put("appid", 102);
		params.put("token", token);
		params.put("userid", userId);
		params.put("type", type);
		params.put("mid", mid);
		// Computed only after mid is in, so the signature covers every other entry.
		params.put("sign", ResponseUtil.signParams(params));
	}

	@Override
	public Map<String, Object> getParams() {
		return params;
	}
}
