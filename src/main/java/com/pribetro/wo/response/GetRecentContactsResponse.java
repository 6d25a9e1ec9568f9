/*
 * Holds recent contacts as a list of InviteUserEntity items plus a ver string. Unlike most
 * responses here, the outer data field also has a setter, so it can be built in code.
 */
package com.pribetro.wo.response;

import java.util.List;

public class GetRecentContactsResponse extends BaseResponse {
	private GetRecentContacts data;

	public GetRecentContacts getData() {
		return data;
	}

	public void setData(GetRecentContacts data) {
		this.data = data;
	}

	public static class GetRecentContacts {

		private List<InviteUserEntity> items;

		private String ver;

		public List<InviteUserEntity> getItems() {
			return items;
		}

		public String getVer() {
			return ver;
		}

		public void setItems(List<InviteUserEntity> items) {
			this.items = items;
		}

		public void setVer(String ver) {
			this.ver = ver;
		}

	}
}
