/*
 * Wraps one phonenum string behind getters only, so it stays null unless it is filled elsewhere.
 */
package com.pribetro.wo.response;

public class GetPhoneNumResponse extends BaseResponse {
	private PhoneNumData data;

	public PhoneNumData getData() {
		return data;
	}

	public static class PhoneNumData {

		private String phonenum;

		public String getPhonenum() {
			return phonenum;
		}
	}
}
