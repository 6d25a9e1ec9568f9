package com.pribetro.wo.response;

/**
 * Reply of the banner query. Code 10 means the banners are unchanged since updatetime.
 */
public class GetMainBannerResponse extends BaseResponse {

	private GetMainBannerData data;

	public GetMainBannerData getData() {
		return data;
	}

	public static class GetMainBannerData {
		private String updatetime;
		private BannerItem[] items;

		public String getUpdatetime() {
			return updatetime;
		}

		public BannerItem[] getItems() {
			return items;
		}
	}

	/**
	 * imageurl is a path on the image host; linkurl is opened on a tap.
	 */
	public static class BannerItem {
		private String imageurl;
		private String linkurl;

		public String getImageurl() {
			return imageurl;
		}

		public String getLinkurl() {
			return linkurl;
		}
	}
}
