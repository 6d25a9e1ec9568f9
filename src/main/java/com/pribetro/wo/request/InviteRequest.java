/*
 * Supplies plain string parameters for inviting a list of contacts: the stored token, a version
 * number and the phone numbers joined by commas. Unlike the other requests here, it adds no sign
 * entry.
 */
package com.pribetro.wo.request;

import com.pribetro.wo.PribeTroApplication;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.response.InviteUserEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteRequest extends BaseRequest {
	private List<InviteUserEntity> phoneList;
	private int version;

	public InviteRequest(int version,List<InviteUserEntity> phoneList) {
		this.version = version;
		this.phoneList = phoneList;
	}


	@Override
	public Map<String, String> getStringParams() {
		Map<String, String> params = new HashMap<String, String>();
		String phones = "";
		// Dashes are removed, and a comma follows every number except the last. For example,
		// "138-1234" and "139-5678" give "1381234,1395678", and an empty list gives an empty
		// string.
		for(int i=0;i<phoneList.size();i++) {
			if(i == phoneList.size() - 1) {
				phones = phones + phoneList.get(i).getPhone().replaceAll("-","");
			}
			else { 
				phones = phones + phoneList.get(i).getPhone().replaceAll("-","") + ",";
			}
		}
		params.put("token",UserPreferenceStore.getAuthToken(PribeTroApplication
				.getInstance()));
		params.put("ver", version+"");
		params.put("phonenumlist", phones);
		return params;
	}
	
}
