/*
 * Holds the home-page ad's image URL, link URL and version, and decides whether to show it by
 * comparing that version with the one stored in shared preferences.
 */
package com.pribetro.wo.response;

import android.content.Context;

import com.pribetro.wo.manager.SharedPreferencesHelper;

/**
 * 获取首页广告的响应
 * 
 */
public class HomeAdResponse extends BaseResponse {

	/**
	 * Non-static inner class: each HomeAdItem holds a reference to an enclosing HomeAdResponse and
	 * cannot be created without one.
	 */
	public class HomeAdItem {

		private String adimgurl;
		private String adlinkurl;
		private String version;

		public String getAdimgurl() {
			return adimgurl;
		}

		public String getAdlinkurl() {
			return adlinkurl;
		}

		public String getVersion() {
			return version;
		}

		/**
		 * 广告版本比本地保存的版本新时才显示
		 */
		public boolean isShow(Context ctx) {
			// Starts as false, so any failure below hides the ad.
			boolean isNew = false;
			try {
				// Falls back to 0 when no version was saved, so a first ad with version 1 or more
				// is shown.
				int vstCode = SharedPreferencesHelper.getInt(ctx, SharedPreferencesHelper.Field.KEY_HOME_AD_VERSION, 0);
				// Strictly greater: version "5" against stored 5 gives false, against stored 4
				// gives true; a null or non-numeric version throws and lands in the catch, leaving
				// false.
				isNew = Integer.parseInt(version) > vstCode;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return isNew;
		}

		public void setAdimgurl(String adimgurl) {
			this.adimgurl = adimgurl;
		}

		public void setAdlinkurl(String adlinkurl) {
			this.adlinkurl = adlinkurl;
		}

		public void setVersion(String version) {
			this.version = version;
		}

	}

	private HomeAdItem data;

	public HomeAdItem getData() {
		return data;
	}

	public void setData(HomeAdItem data) {
		this.data = data;
	}

}
