/*
 * Builds signed parameters for a profile update, once, at construction. Each argument is stored
 * under its own server key, and getParams returns that same map.
 */
package com.pribetro.wo.request;

import com.pribetro.wo.util.ResponseUtil;

import java.util.HashMap;
import java.util.Map;

public class UpdateProfileRequest extends BaseRequest {
	
	private Map<String,Object> params = new HashMap<String, Object>();
	
	public UpdateProfileRequest(String authToken, String nickNameString, String gender,
			String birthday, String loc, String qqString, String email, String motto,String profession) {
		params.put("appid", 102);
		params.put("nickname", nickNameString);
		params.put("sex", gender);
		params.put("birthday", birthday);
		params.put("city", loc);
		params.put("qq", qqString);
		params.put("email", email);
		// The motto argument is sent under "fav" and the location under "city", so these keys do
		// not match the argument names.
		params.put("fav", motto);
		params.put("career", profession);
		params.put("token", authToken);
		params.put("sign", ResponseUtil.signParams(params));
	
	}

	@Override
	public Map<String, Object> getParams() {
		return params;
	}
}
