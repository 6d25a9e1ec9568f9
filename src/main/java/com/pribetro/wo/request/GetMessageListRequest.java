/*
 * Builds the signed parameters for one message-list page: appid 102, the token, the type and the
 * paging pair, then sign over them.
 */
package com.pribetro.wo.request;

import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * One page of the message list of the given type (1 system, 2 social).
 */
public class GetMessageListRequest extends BaseRequest {

	private Map<String,Object> params = new HashMap<String, Object>();

	public GetMessageListRequest(String token, int type, int pageNo, int pageCount) {
		params.put("appid", 102);
		params.put("token", token);
		params.put("type", type);
		params.put("pageno", pageNo);
		params.put("pagecount", pageCount);
		// Put last so the signature covers the five entries above; getParams returns this same
		// map, so a later edit to it leaves sign unchanged.
		params.put("sign", ResponseUtil.signParams(params));
	}

	@Override
	public Map<String, Object> getParams() {
		return params;
	}
}
