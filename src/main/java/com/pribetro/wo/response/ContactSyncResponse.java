/*
 * Response whose payload is a ContactSyncItem, written by setData and read back by getData.
 */
package com.pribetro.wo.response;

public class ContactSyncResponse extends BaseResponse {
	private ContactSyncItem data;

	public ContactSyncItem getData() {
		return data;
	}
	public void setData(ContactSyncItem data) {
		this.data = data;
	}
}
