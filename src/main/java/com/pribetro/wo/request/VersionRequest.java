/*
 * Builds signed parameters that send a version string with the app id, rebuilding and re-signing
 * the map on each getParams call.
 */
package com.pribetro.wo.request;

import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

public class VersionRequest extends BaseRequest {
	
	private String version;

	public VersionRequest(String version) {
		this.version = version;
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String,Object> params = new HashMap<String, Object>();
		params.put("appid", 102);
		params.put("version", version);
		params.put("sign", ResponseUtil.signParams(params));
		return params;
	}

}
