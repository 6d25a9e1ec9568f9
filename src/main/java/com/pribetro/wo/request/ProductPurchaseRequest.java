/*
 * Builds signed parameters for buying a product: unit point cost, quantity, title, description and
 * cash password, all sent as given along with the token.
 */
package com.pribetro.wo.request;

import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

public class ProductPurchaseRequest extends BaseRequest {
	private String token;
	private int unitPoint;
	private int quantity;
	private String desc;
	private String cashPass;
	private String title;
	
	/**
	 * The constructor takes title before cashPass, unlike the field declarations, so callers must
	 * pass the arguments in this order.
	 */
	public ProductPurchaseRequest(String token, int unitPoint, int quantity,
			String desc, String title, String cashPass) {
		this.token = token;
		this.unitPoint = unitPoint;
		this.quantity = quantity;
		this.title =title;
		this.desc = desc;
		this.cashPass = cashPass;
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String,Object> params = new HashMap<String, Object>();
		params.put("appid", 102);
		params.put("token", token);
		params.put("unitpoint", unitPoint);
		params.put("quantity", quantity);
		params.put("desc", desc);
		params.put("cashpass", cashPass);
		params.put("title", title);
		
		params.put("sign", ResponseUtil.signParams(params));
		
		return params;
	}
}
