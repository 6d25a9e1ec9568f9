/*
 * Builds signed parameters for an SMS code with the given type, phone and code. The token is not a
 * constructor argument; it is read from UserPreferenceStore on every getParams call.
 */
package com.pribetro.wo.request;

import com.pribetro.wo.PribeTroApplication;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

public class SmsCodeRequest extends BaseRequest {
	private String phone;

	private String smsCode;

	private int type;

	public SmsCodeRequest(int type, String code, String phone) {
		super();
		this.smsCode = code;
		this.phone = phone;
		this.type = type;
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", type);
		// Because the token key is always present, buildUrl would refill an empty value from this
		// same store.
		params.put("token", UserPreferenceStore.getAuthToken(PribeTroApplication.getInstance()));
		params.put("phonenum", phone);
		params.put("smscode", smsCode);
		params.put("appid", 102);
		params.put("sign", ResponseUtil.signParams(params));
		return params;
	}
}
