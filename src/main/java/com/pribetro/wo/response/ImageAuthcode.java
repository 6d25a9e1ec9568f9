/*
 * Holds the image URL of a captcha and the session id returned with it, as plain strings.
 */
package com.pribetro.wo.response;

public class ImageAuthcode {

	private String imgurl;
	private String sessionid;

	public String getImgurl() {
		return imgurl;
	}

	public String getSessionid() {
		return sessionid;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

}
