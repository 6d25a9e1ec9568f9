/*
 * Builds signed parameters that report the install channel and app version name for a token. Both
 * are read through the held context each time getParams is called.
 */
package com.pribetro.wo.request;

import android.content.Context;

import com.pribetro.wo.util.ChannelUtil;
import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

public class ChannelRequest2 extends BaseRequest {
	
	private String token;
	/**
	 * Held for the request's lifetime so getParams can query channel and version whenever it runs.
	 */
	private Context context;

	public ChannelRequest2(Context context,String token) {
		this.token = token;
		this.context = context;
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String,Object> params = new HashMap<String, Object>();
		params.put("token",token);
		params.put("channel", ChannelUtil.getChannel(context,"test"));
		params.put("terver", ResponseUtil.getVersionName(context));
		params.put("sign", ResponseUtil.signParams(params));
		return params;
	}
	
}
