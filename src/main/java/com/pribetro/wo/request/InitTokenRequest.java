/*
 * Builds signed parameters with the stored auth token once, at construction. A token saved later
 * is not picked up, and getParams returns the same map on every call.
 */
package com.pribetro.wo.request;

import com.pribetro.wo.PribeTroApplication;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

public class InitTokenRequest extends BaseRequest {
	
	private Map<String,Object> params = new HashMap<String, Object>();
	
	public InitTokenRequest() {
		params.put("appid", 102);
		params.put("token", UserPreferenceStore.getAuthToken(PribeTroApplication.getInstance()));
		params.put("sign", ResponseUtil.signParams(params));
	}

	@Override
	public Map<String, Object> getParams() {
		return params;
	}
}
