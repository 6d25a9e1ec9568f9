/*
 * Builds signed parameters reporting screen width and height, once, at construction. getParams
 * returns that same map, so later screen changes are not reflected.
 */
package com.pribetro.wo.request;

import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

public class ScreenSizeRequest extends BaseRequest {
	Map<String,Object> params = new HashMap<String, Object>();
	public ScreenSizeRequest(int width, int height) {
		params.put("appid", 102);
		params.put("swidth", width);
		params.put("sheight", height);
		
		params.put("sign", ResponseUtil.signParams(params));
	}
	
	@Override
	public Map<String, Object> getParams() {
		return params;
	}
}
