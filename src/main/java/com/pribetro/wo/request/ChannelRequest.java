/*
 * Builds signed parameters from the token plus the channel and version name read through the held
 * Context. Unlike most requests here, it sends no appid.
 */
package com.pribetro.wo.request;

import android.content.Context;

import com.pribetro.wo.util.ChannelUtil;
import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

public class ChannelRequest extends BaseRequest {

	private String token;

	private Context context;

	public ChannelRequest(Context context, String token) {
		super();
		this.token = token;
		this.context = context;
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("token", token);
		// "test" is the fallback passed to ChannelUtil, the same one BaseRequest uses for its
		// channel header.
		params.put("channel", ChannelUtil.getChannel(context, "test"));
		params.put("terver", ResponseUtil.getVersionName(context));
		params.put("sign", ResponseUtil.signParams(params));
		return params;
	}

}
