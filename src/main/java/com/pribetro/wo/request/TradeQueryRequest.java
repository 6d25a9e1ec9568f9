/*
 * Works like the trade confirmation request but without the SMS code. appid, token, serial number
 * and trade id are signed once in the constructor and returned from getParams.
 */
package com.pribetro.wo.request;

import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

public class TradeQueryRequest extends BaseRequest {
	private Map<String, Object> params = new HashMap<String, Object>();

	public TradeQueryRequest(String token, String tradeId) {
		params.put("appid", 102);
		params.put("token", token);
		params.put("sn", ResponseUtil.getSerialNumber());
		params.put("tradeid", tradeId);

		params.put("sign", ResponseUtil.signParams(params));
	}

	@Override
	public Map<String, Object> getParams() {
		return params;
	}
}
