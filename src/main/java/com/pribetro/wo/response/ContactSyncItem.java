/*
 * Mutable bean holding desc, invitecode, a map of string keys to string values, and an int
 * version; ContactSyncResponse uses it as its data payload.
 */
package com.pribetro.wo.response;

import java.util.Map;

public class ContactSyncItem {
	private String desc;
	private String invitecode;
	private Map<String,String> items;
	private int version;
	
	public String getDesc() {
		return desc;
	}
	public String getInvitecode() {
		return invitecode;
	}
	public Map<String, String> getItems() {
		return items;
	}
	public int getVersion() {
		return version;
	}
	
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setInvitecode(String code) {
		this.invitecode = code;
	}
	/**
	 * Stores the caller's map reference itself, not a copy, so later changes to that map show
	 * through getItems; a null argument is stored as null.
	 */
	public void setItems(Map<String, String> mi) {
		this.items = mi;
	}
	public void setVersion(int version) {
		this.version = version;
	}
	
	
}
