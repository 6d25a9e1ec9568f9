/*
 * Orders contacts alphabetically by sort key, ignoring case, for the load task's sort.
 */
package com.pribetro.wo.activity;

import java.util.Comparator;

class ContactNameComparator implements Comparator<ContactItem> {
	final ContactLoadTask task;

	ContactNameComparator(ContactLoadTask task) {
		this.task = task;
	}

	public int compare(ContactItem lhs, ContactItem rhs) {
		return lhs.getSortKey().compareToIgnoreCase(rhs.getSortKey());
	}

}
