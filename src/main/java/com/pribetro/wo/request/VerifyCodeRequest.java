/*
 * Builds signed parameters, once at construction, that submit a phone number with its verification
 * code, the device id and the IdfaProvider value.
 */
package com.pribetro.wo.request;

import com.pribetro.wo.PribeTroApplication;
import com.pribetro.wo.util.IdfaProvider;
import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

public class VerifyCodeRequest extends BaseRequest {

	private Map<String,Object> params = new HashMap<String, Object>();
	
	public VerifyCodeRequest(String phonenum, String vercode) {
		params.put("appid", 102);
		params.put("phonenum", phonenum);
		params.put("vercode", vercode);
		params.put("deviceid", ResponseUtil.getDeviceId());
		// toString() is called on the result of getIdfa(), so a null result would throw from the
		// constructor.
		params.put("idfa", new IdfaProvider(PribeTroApplication.getInstance()).getIdfa().toString());
		params.put("sign", ResponseUtil.signParams(params));
		
	}

	@Override
	public Map<String, Object> getParams() {
		return params;
	}

}
