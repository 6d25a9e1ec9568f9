/*
 * Wraps a single limitnum string inside a data object; limitnum is kept as text and stays null
 * until it is set.
 */
package com.pribetro.wo.response;

public class GetFreeBalanceResponse extends BaseResponse {
	private GetFreeBalanceData data;

	public GetFreeBalanceData getData() {
		return data;
	}

	public static class GetFreeBalanceData {

		private String limitnum;

		public String getLimitnum() {
			return limitnum;
		}

		public void setLimitnum(String limitnum) {
			this.limitnum = limitnum;
		}

	}

}
