/*
 * Response whose GiftData payload holds a rid and a url string, each reachable only through a
 * getter.
 */
package com.pribetro.wo.response;

public class GenGiftResponse extends BaseResponse {
	private GiftData data;

	public GiftData getData() {
		return data;
	}

	public static class GiftData {
		public String getRid() {
			return rid;
		}

		public String getUrl() {
			return url;
		}

		private String rid;
		private String url;
	}
	
}
