/*
 * Builds signed parameters pairing a phone number with the device id and the IdfaProvider value,
 * once, in the constructor. getParams hands back that same map each time.
 */
package com.pribetro.wo.request;

import com.pribetro.wo.PribeTroApplication;
import com.pribetro.wo.util.IdfaProvider;
import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

public class DeviceInfoRequest extends BaseRequest {
	
	private Map<String,Object> params = new HashMap<String, Object>();
	
	public DeviceInfoRequest(String phonenum) {
		params.put("appid", 102);
		params.put("phonenum", phonenum);
		params.put("deviceid", ResponseUtil.getDeviceId());
		// toString() is called on the result of getIdfa(), so that result must be non-null here.
		params.put("idfa", new IdfaProvider(PribeTroApplication.getInstance()).getIdfa().toString());
		params.put("sign", ResponseUtil.signParams(params));
	}

	@Override
	public Map<String, Object> getParams() {
		return params;
	}
}
