/*
 * Builds signed paging parameters: appid, token, and pageno and pagecount as integers. They are
 * rebuilt on each getParams call, so the sign always matches the current field values.
 */
package com.pribetro.wo.request;

import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

public class PageListRequest extends BaseRequest {
	private int pageNo;

	private int pageCount;

	private String token;

	public PageListRequest(String token, int pageNo, int pageCount) {
		super();
		this.pageNo = pageNo;
		this.pageCount = pageCount;
		this.token = token;
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("appid", 102);
		params.put("pageno", pageNo);
		params.put("pagecount", pageCount);
		params.put("token", token);
		params.put("sign", ResponseUtil.signParams(params));
		return params;
	}
}
