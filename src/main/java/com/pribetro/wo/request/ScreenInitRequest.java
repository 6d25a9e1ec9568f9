/*
 * Captures appid, token, screen width and height, version name and channel once in the
 * constructor. It signs them and returns the same map afterwards.
 */
package com.pribetro.wo.request;

import android.content.Context;

import com.pribetro.wo.util.ChannelUtil;
import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

public class ScreenInitRequest extends BaseRequest {

	/**
	 * Package-private, unlike the stored maps of the other requests, so code in this package can
	 * read or change it directly.
	 */
	Map<String, Object> params = new HashMap<String, Object>();

	public ScreenInitRequest(Context context, String token, int swidth,
			int sheight) {
		params.put("appid", 102);
		params.put("token", token);
		params.put("swidth", swidth);
		params.put("sheight", sheight);
		params.put("terver", ResponseUtil.getVersionName(context));
		params.put("channel", ChannelUtil.getChannel(context, "test"));
		params.put("sign", ResponseUtil.signParams(params));
	}

	@Override
	public Map<String, Object> getParams() {
		return params;
	}
}
