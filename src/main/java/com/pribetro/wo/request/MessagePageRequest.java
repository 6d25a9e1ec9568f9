/*
 * Builds signed parameters for one page of messages, with a fixed page size of 10 under
 * "pagecount" and the page number as given. Token and page are stored, so each call builds and
 * signs a new map.
 */
package com.pribetro.wo.request;

import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

public class MessagePageRequest extends BaseRequest {
	
	private String token;
	private int pageNo;

	public MessagePageRequest(String token, int pageNo) {
		this.token = token;
		this.pageNo = pageNo;
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String,Object> params = new HashMap<String, Object>();
		params.put("appid", 102);
		params.put("token", token);
		params.put("pagecount", 10);
		params.put("pageno", pageNo);
		
		params.put("sign", ResponseUtil.signParams(params));
		
		return params;
	}

}
