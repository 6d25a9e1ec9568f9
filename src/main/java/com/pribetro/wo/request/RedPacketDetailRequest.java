/*
 * Builds the signed parameters for one page of claims, keyed by rid, with pageno and pagecount.
 */
package com.pribetro.wo.request;

import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * One page of the claims of the red packet rid.
 */
public class RedPacketDetailRequest extends BaseRequest {

	private Map<String,Object> params = new HashMap<String, Object>();

	public RedPacketDetailRequest(String token, String rid, int pageNo, int pageCount) {
		params.put("appid", 102);
		params.put("token", token);
		params.put("rid", rid);
		params.put("pageno", pageNo);
		params.put("pagecount", pageCount);
		// sign goes in last, so any parameter added after this line would not be covered by it.
		params.put("sign", ResponseUtil.signParams(params));
	}

	@Override
	public Map<String, Object> getParams() {
		return params;
	}
}
