/*
 * Plain holder for a trade number; unlike the other responses it does not extend BaseResponse.
 */
package com.pribetro.wo.response;

/**
 * 提现订单，返回的响应
 * 
 */
public class OrderResponse {

	private String tradeno;

	public String getTradeno() {
		return tradeno;
	}

	public void setTradeno(String tradeno) {
		this.tradeno = tradeno;
	}

}
