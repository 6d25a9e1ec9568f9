package com.pribetro.wo.request;

import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * One page of the earn-flow activities of the given type for the distribution channel.
 */
public class GetActivityListRequest extends BaseRequest {

	private Map<String,Object> params = new HashMap<String, Object>();

	public GetActivityListRequest(int pageNo, int pageCount, String channel, int type) {
		params.put("appid", 102);
		params.put("pageno", pageNo);
		params.put("pagecount", pageCount);
		params.put("channel", channel);
		params.put("type", type);
		params.put("sign", ResponseUtil.signParams(params));
	}

	@Override
	public Map<String, Object> getParams() {
		return params;
	}
}
