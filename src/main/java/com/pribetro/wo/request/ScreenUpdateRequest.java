/*
 * Builds signed parameters with screen width, height and an update time string. The map and its
 * signature are fixed in the constructor and returned unchanged by getParams.
 */
package com.pribetro.wo.request;

import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

public class ScreenUpdateRequest extends BaseRequest {
	Map<String,Object> params = new HashMap<String, Object>();
	public ScreenUpdateRequest(int width, int height, String updatetime) {
		params.put("appid", 102);
		params.put("swidth", width);
		params.put("sheight", height);
		params.put("updatetime",updatetime);
		params.put("sign", ResponseUtil.signParams(params));
	}

	@Override
	public Map<String, Object> getParams() {
		return params;
	}
}
