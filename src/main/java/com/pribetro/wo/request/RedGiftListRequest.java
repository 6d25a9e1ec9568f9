package com.pribetro.wo.request;

import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * One page of red packets of the given type (the lists pass 1 or 2).
 */
public class RedGiftListRequest extends BaseRequest {

	private Map<String,Object> params = new HashMap<String, Object>();

	public RedGiftListRequest(String token, int pageNo, int pageCount, int type) {
		params.put("appid", 102);
		params.put("token", token);
		params.put("pageno", pageNo);
		params.put("pagecount", pageCount);
		params.put("type", type);
		params.put("sign", ResponseUtil.signParams(params));
	}

	@Override
	public Map<String, Object> getParams() {
		return params;
	}
}
