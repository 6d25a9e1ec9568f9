/*
 * Response whose only payload is OrderData with a tradeno string; nothing here assigns tradeno, so
 * it stays null until populated.
 */
package com.pribetro.wo.response;

public class CreateOrderResponse extends BaseResponse {

	private OrderData data;
	
	
	public OrderData getData() {
		return data;
	}

	public static class OrderData {
		public String getTradeno() {
			return tradeno;
		}

		private String tradeno;
	}
	

}
