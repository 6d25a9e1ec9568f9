package com.pribetro.wo.request;

import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Rewards (打赏) a circle friend; the caller passes the friend's user id.
 */
public class SearchFriendRequest extends BaseRequest {

	private Map<String,Object> params = new HashMap<String, Object>();

	public SearchFriendRequest(String token, String userId, int type) {
		params.put("appid", 102);
		params.put("token", token);
		params.put("userid", userId);
		params.put("type", type);
		params.put("sign", ResponseUtil.signParams(params));
	}

	@Override
	public Map<String, Object> getParams() {
		return params;
	}
}
