/*
 * Supplies signed parameters for a version request: appid, the caller's type and the app's current
 * version name, then a sign over all three.
 */
package com.pribetro.wo.request;

import com.pribetro.wo.PribeTroApplication;
import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

public class AppVersionRequest extends BaseRequest {
	/**
	 * The initializer value 1 is always replaced, since the only constructor assigns type.
	 */
	private int type = 1;

	public AppVersionRequest(int type) {
		super();
		this.type = type;
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("appid", 102);
		params.put("type", type);
		params.put("version", ResponseUtil.getVersionName(PribeTroApplication.instance));
		params.put("sign", ResponseUtil.signParams(params));
		return params;
	}
}
