/*
 * Builds signed registration parameters on each call. The password goes through
 * ResponseUtil.encrypt before it is added, and platform is fixed at 2.
 */
package com.pribetro.wo.request;

import android.text.TextUtils;

import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

public class RegisterRequest extends BaseRequest {
	private String phone;
	private String password;
	private String smsCode;
	private String inviteCode;
	private String invitePhone;
	
	public RegisterRequest(String phone, String password, String smsCode, String inviteCode, String invitePhone) {
		super();
		this.phone = phone;
		this.password = password;
		this.smsCode = smsCode;
		this.inviteCode = inviteCode;
		this.invitePhone = invitePhone;
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("appid", 102);
		params.put("password", ResponseUtil.encrypt(password));
		params.put("phonenum", phone);
		params.put("platform", 2);
		
		// invitephone, smscode and invitecode are each added only when non-empty, and all before
		// sign, so the signature covers exactly the optional fields that are sent.
		if(!TextUtils.isEmpty(invitePhone)){
			params.put("invitephone", invitePhone);
		}
		if(!TextUtils.isEmpty(smsCode)){
			params.put("smscode", smsCode);
		}
		params.put("deviceid", ResponseUtil.getDeviceId());
		if (!TextUtils.isEmpty(inviteCode))
			params.put("invitecode", inviteCode);
		params.put("sign", ResponseUtil.signParams(params));
		return params;
	}
}
