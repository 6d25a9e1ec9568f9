package com.pribetro.wo.response;

/**
 * Reply of the start page: the splash image and the page it links to.
 */
public class WelcomeResponse extends BaseResponse {

	private SplashData data;

	public SplashData getData() {
		return data;
	}

	public static class SplashData {
		private String imgurl;
		private String linkurl;

		public String getImgurl() {
			return imgurl;
		}

		public String getLinkurl() {
			return linkurl;
		}
	}
}
