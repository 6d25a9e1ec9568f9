/*
 * Builds the signed login parameters on each call: appid, password, phone, type, platform 2 and
 * the device id, plus access_token only when one was given.
 */
package com.pribetro.wo.request;

import android.text.TextUtils;

import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginRequest extends BaseRequest {
	private String phone;

	private String password;

	private int type;

	private String accessToken;

	public LoginRequest(String phone, String password, int type,
			String accessToken) {
		super();
		this.phone = phone;
		this.password = password;
		this.type = type;
		this.accessToken = accessToken;
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("appid", 102);
		params.put("password", password);
		params.put("phonenum", phone);
		params.put("type", type);
		params.put("platform", 2);
		params.put("deviceid", ResponseUtil.getDeviceId());
		// access_token is added before sign is computed, so when present it is covered by the
		// signature. A null or empty token leaves the key out entirely.
		if (!TextUtils.isEmpty(accessToken))
			params.put("access_token", accessToken);
		params.put("sign", ResponseUtil.signParams(params));
		return params;
	}
}
