/*
 * Builds signed withdrawal parameters on each call: appid, token, totalpoint, count, cashpass and
 * title, with sign computed last over all six.
 */
package com.pribetro.wo.request;

import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现接口
 */
public class WithdrawRequest extends BaseRequest {
	private int count;

	private int totalPoint;

	private String cashPassword;

	private String token;

	private String title;

	public WithdrawRequest(String token, int totalPoint, int pointnum,
			String title, String cashPass) {
		super();
		this.token = token;
		this.totalPoint = totalPoint;
		// The constructor's pointnum argument is stored here and sent under the key count,
		// separately from totalpoint.
		this.count = pointnum;
		this.title = title;
		this.cashPassword = cashPass;
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("appid", 102);
		params.put("token", token);
		params.put("totalpoint", totalPoint);
		params.put("count", count);
		params.put("cashpass", cashPassword);
		params.put("title", title);

		params.put("sign", ResponseUtil.signParams(params));
		return params;
	}
}
