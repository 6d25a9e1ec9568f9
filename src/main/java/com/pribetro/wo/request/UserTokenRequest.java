/*
 * Takes no arguments. Each getParams call reads the current auth token from UserPreferenceStore,
 * pairs it with appid and signs both, so the request uses whatever token is stored when getParams
 * runs.
 */
package com.pribetro.wo.request;

import com.pribetro.wo.PribeTroApplication;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

public class UserTokenRequest extends BaseRequest {

	public UserTokenRequest() {
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("appid", 102);
		params.put("token", UserPreferenceStore
				.getAuthToken(PribeTroApplication.getInstance()));
		params.put("sign", ResponseUtil.signParams(params));
		return params;
	}
}
