/*
 * Builds signed parameters for one page of a token's list, fixed at 10 items per page. An extra
 * "sort" entry set to 1 is added before signing, so the signature covers it.
 */
package com.pribetro.wo.request;

import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

public class SortedPageRequest extends BaseRequest {

	private String token;
	private int pageNo;

	public SortedPageRequest(String token, int pageNo) {
		this.token = token;
		this.pageNo = pageNo;
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String,Object> params = new HashMap<String, Object>();
		params.put("appid", 102);
		params.put("token", token);
		params.put("pagesize", 10);
		params.put("pageno", pageNo);
		params.put("sort", 1);
		params.put("sign", ResponseUtil.signParams(params));
		return params;
	}

}
