/*
 * Builds signed parameters for one page of a token's list. A fixed page size of 10 is sent as
 * "pagesize", and the caller's page number goes under "pageno".
 */
package com.pribetro.wo.request;

import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

public class PageRequest extends BaseRequest {

	private String token;
	private int pageNo;

	public PageRequest(String token, int pageNo) {
		this.token = token;
		this.pageNo = pageNo;
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("appid", 102);
		params.put("token", token);
		params.put("pagesize", 10);
		params.put("pageno", pageNo);

		params.put("sign", ResponseUtil.signParams(params));
		return params;
	}

}
