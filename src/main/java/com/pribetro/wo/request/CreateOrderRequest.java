package com.pribetro.wo.request;

import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates the payment order for buying flow coins: the package fbid (-1 for a typed count), the
 * coin count and the price.
 */
public class CreateOrderRequest extends BaseRequest {

	private Map<String,Object> params = new HashMap<String, Object>();

	public CreateOrderRequest(String token, int fbid, int points, double cash) {
		params.put("appid", 102);
		params.put("token", token);
		params.put("fbid", fbid);
		params.put("points", points);
		params.put("cash", cash);
		params.put("sign", ResponseUtil.signParams(params));
	}

	@Override
	public Map<String, Object> getParams() {
		return params;
	}
}
