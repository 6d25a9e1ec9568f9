/*
 * Builds the signed parameter map for a password change; type picks which password the old and new
 * values apply to.
 */
package com.pribetro.wo.request;

import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Changes the login (type 1) or pay (type 3) password. Both passwords arrive already encrypted.
 */
public class PwdModifyRequest extends BaseRequest {

	private Map<String,Object> params = new HashMap<String, Object>();

	public PwdModifyRequest(String token, String oldPassword, String newPassword, int type) {
		params.put("appid", 102);
		params.put("token", token);
		params.put("oldpassword", oldPassword);
		params.put("newpassword", newPassword);
		params.put("type", type);
		// Signed only after all five fields are in, so oldpassword and newpassword, as passed, are
		// covered by sign.
		params.put("sign", ResponseUtil.signParams(params));
	}

	@Override
	public Map<String, Object> getParams() {
		return params;
	}
}
