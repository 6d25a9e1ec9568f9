package com.pribetro.wo.request;

import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Buys the flow package fid for the given phone with the ticket tid (0 for none). Both pay paths of
 * BuyPackagePayActivity pass the package number third and the ticket id fourth. cashPass arrives
 * already encrypted, or null on the password-free path.
 */
public class BuyPackageRequest extends BaseRequest {

	private Map<String,Object> params = new HashMap<String, Object>();

	public BuyPackageRequest(String token, String phoneNum, String fid, long tid, String cashPass) {
		params.put("appid", 102);
		params.put("token", token);
		params.put("phonenum", phoneNum);
		params.put("fid", fid);
		params.put("tid", tid);
		params.put("cashpass", cashPass);
		params.put("sign", ResponseUtil.signParams(params));
	}

	@Override
	public Map<String, Object> getParams() {
		return params;
	}
}
