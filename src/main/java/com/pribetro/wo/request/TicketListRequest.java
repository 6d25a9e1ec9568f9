/*
 * Builds the signed parameters for one page of tickets; the constructor fills the map once and
 * getParams returns it as it stands.
 */
package com.pribetro.wo.request;

import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * One page of the user's tickets of the given type.
 */
public class TicketListRequest extends BaseRequest {

	private Map<String,Object> params = new HashMap<String, Object>();

	public TicketListRequest(String token, int type, int pageNo, int pageCount) {
		params.put("appid", 102);
		params.put("token", token);
		params.put("type", type);
		params.put("pageno", pageNo);
		params.put("pagecount", pageCount);
		// The signature is taken over appid, token, type, pageno and pagecount, then stored beside
		// them.
		params.put("sign", ResponseUtil.signParams(params));
	}

	@Override
	public Map<String, Object> getParams() {
		return params;
	}
}
