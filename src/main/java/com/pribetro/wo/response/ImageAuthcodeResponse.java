/*
 * Parses a JSON string into a response whose data is an ImageAuthcode.
 */
package com.pribetro.wo.response;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * 图像验证码
 * 
 */
public class ImageAuthcodeResponse extends BaseResponse {
	/**
	 * 结果解析
	 */
	public static ImageAuthcodeResponse parse(String json) {
		// Stays null when Gson throws JsonSyntaxException, which is caught and printed, so callers
		// must check the result before reading data.
		ImageAuthcodeResponse response = null;
		try {
			response = new Gson().fromJson(json, ImageAuthcodeResponse.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return response;
	}

	private ImageAuthcode data;

	public ImageAuthcode getData() {
		return data;
	}

	public void setData(ImageAuthcode data) {
		this.data = data;
	}

}
