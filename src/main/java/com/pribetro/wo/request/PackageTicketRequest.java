package com.pribetro.wo.request;

import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The tickets usable with the flow package fid for the given phone.
 */
public class PackageTicketRequest extends BaseRequest {

	private Map<String,Object> params = new HashMap<String, Object>();

	public PackageTicketRequest(String token, String phoneNum, String fid) {
		params.put("appid", 102);
		params.put("token", token);
		params.put("phonenum", phoneNum);
		params.put("fid", fid);
		params.put("sign", ResponseUtil.signParams(params));
	}

	@Override
	public Map<String, Object> getParams() {
		return params;
	}
}
