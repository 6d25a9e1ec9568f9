/*
 * Builds signed parameters that send the client's menu version. The map is rebuilt on each
 * getParams call, and the signature is computed after the other two entries are in place.
 */
package com.pribetro.wo.request;

import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

public class MenuVersionRequest extends BaseRequest {
	private String menuVersion;
	
	public MenuVersionRequest(String menuVersion) {
		this.menuVersion = menuVersion;
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String,Object> params = new HashMap<String, Object>();
		params.put("appid", 102);
		params.put("menuver",menuVersion);
		params.put("sign", ResponseUtil.signParams(params));
		return params;
	}
}
