package com.pribetro.wo.activity;

import android.content.Context;

/**
 * One phone contact as ContactLoadTask reads it: display name, the last 11 digits of the number,
 * and the contact's sort key, which ContactNameComparator orders by.
 */
class ContactItem {
	private final String name;
	private final String mobile;
	private final String sortKey;

	ContactItem(Context context, String name, String mobile, String sortKey) {
		this.name = name;
		this.mobile = mobile;
		this.sortKey = sortKey;
	}

	public String getName() {
		return name;
	}

	public String getMobile() {
		return mobile;
	}

	public String getSortKey() {
		return sortKey;
	}
}
