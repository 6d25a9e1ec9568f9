/*
 * Builds signed parameters for a password change by SMS code. The token is read from stored user
 * preferences each time getParams runs, not at construction, and a serial number is signed along
 * with it.
 */
package com.pribetro.wo.request;

import android.text.TextUtils;

import com.pribetro.wo.PribeTroApplication;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordRequest extends BaseRequest {
	private String newPassword;
	private String smsCode;
	public ChangePasswordRequest(String smsCode, String newPassword) {
		this.newPassword = newPassword;
		this.smsCode = smsCode;
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String,Object> params = new HashMap<String, Object>();
		params.put("appid", "1");
		// TextUtils.isEmpty is true for both null and "", so either case sends the literal text
		// "smscode" and the key is never left out.
		if(TextUtils.isEmpty(smsCode))
			params.put("smscode", "smscode");
		else
			params.put("smscode", smsCode);
		params.put("newpassword", newPassword);
		params.put("type", 1);
		params.put("token", UserPreferenceStore.getAuthToken(PribeTroApplication
				.getInstance()));
		params.put("sn", ResponseUtil.getSerialNumber());
		params.put("sign", ResponseUtil.signParams(params));
		return params;
	}
}
