/*
 * Builds signed parameters with appid, token, the message text and the device serial number. They
 * are rebuilt on each getParams call, so the serial number is read again each time.
 */
package com.pribetro.wo.request;

import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

public class SendSmsRequest extends BaseRequest {
	private String message;

	private String token;

	public SendSmsRequest(String token, String message) {
		super();
		this.token = token;
		this.message = message;
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("appid", 102);
		params.put("token", token);

		params.put("message", message);
		params.put("sn", ResponseUtil.getSerialNumber());
		params.put("sign", ResponseUtil.signParams(params));

		return params;
	}
}
