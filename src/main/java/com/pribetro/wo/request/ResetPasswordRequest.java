/*
 * Builds signed parameters for resetting a password by phone and SMS code, with a type chosen by
 * the caller. No token is included.
 */
package com.pribetro.wo.request;

import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

public class ResetPasswordRequest extends BaseRequest {
	private int type;
	private String newPassword;
	private String smsCode;
	private String phone;
	
	public ResetPasswordRequest(String phone,String smsCode,int type, String newPassword) {
		this.type = type;
		this.newPassword = newPassword;
		this.smsCode = smsCode;
		this.phone = phone;
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String,Object> params = new HashMap<String, Object>();
		params.put("appid", 102);
		params.put("smscode", smsCode);
		params.put("type", type);
		params.put("newpassword", newPassword);
		params.put("phonenum", phone);
		// The serial number is read at each getParams call and signed with the other entries.
		params.put("sn", ResponseUtil.getSerialNumber());
		params.put("sign", ResponseUtil.signParams(params));
		return params;
	}
}
