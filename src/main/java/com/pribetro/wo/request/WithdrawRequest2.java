/*
 * Builds signed parameters for withdrawing points, once, at construction. The alipay argument is
 * sent under "phonenum", and a serial number goes under "cashsn".
 */
package com.pribetro.wo.request;

import android.text.TextUtils;

import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

public class WithdrawRequest2 extends BaseRequest {

	private Map<String,Object> params = new HashMap<String, Object>();
	
	public WithdrawRequest2(String token, long points, String alipay, String desc,
			String cashPass) {
		params.put("appid", 102);
		params.put("token", token);
		params.put("points", points);
		params.put("phonenum", alipay);
		// A null or empty description becomes "default", so "desc" always carries text before
		// signing.
		if(TextUtils.isEmpty(desc))
			desc = "default";
		params.put("desc", desc);
		params.put("cashpass", cashPass);
		params.put("cashsn", ResponseUtil.getSerialNumber());
		params.put("sign", ResponseUtil.signParams(params));
		
	}

	@Override
	public Map<String, Object> getParams() {
		return params;
	}
	
}
