/*
 * Wraps sign-in data as two strings, datalist and today, behind getters only; neither is parsed
 * here.
 */
package com.pribetro.wo.response;

public class GetSigninInforResponse extends BaseResponse {

	private SigninInfor data;

	public SigninInfor getData() {
		return data;
	}

	public static class SigninInfor {

		private String datalist;

		private String today;

		public String getDatalist() {
			return datalist;
		}

		public String getToday() {
			return today;
		}
	}

}
