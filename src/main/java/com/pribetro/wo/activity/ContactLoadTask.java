/*
 * Reads phone entries from the device contacts provider on a background thread and keeps those
 * whose number still has at least 11 characters after spaces, dashes, a +86 prefix and parentheses
 * are stripped. It sorts them by sort key and then, on the main thread, hands the list to the
 * select screen. The screen's contacts field and its new adapter hold the same list, so adapter
 * positions match indexes into that field.
 */
package com.pribetro.wo.activity;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ContactLoadTask extends AsyncTask<Void, Void, List<ContactItem>> {
	final ContactSelectActivity contactActivity;
	ContactLoadTask(ContactSelectActivity activity){
		this.contactActivity = activity;
	}
	@Override
	protected List<ContactItem> doInBackground(Void... arg0) {
		List<ContactItem> contactItems = new ArrayList<ContactItem>();
		// With a null projection the query returns every column of the phone table, which has one
		// row per number, so a contact with two numbers gives two items.
		Cursor cursor = contactActivity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				String contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
				String mobile = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				String sortKey = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY));
				
				if(!TextUtils.isEmpty(mobile) && mobile.length() >= 11) {
					mobile = mobile.replaceAll(" ", "");
					mobile = mobile.replaceAll("-", "");
					mobile = mobile.replaceAll("[+]86", "");
					mobile = mobile.replaceAll("\\(", "");
					mobile = mobile.replaceAll("\\)", "");
					// the stripped number may have become shorter than 11 digits
					if (mobile.length() >= 11) {
						// Keeps the last 11 characters: "+86 123-4567-8901" strips to
						// "12345678901" and is kept whole, while "0012345678901" becomes
						// "12345678901".
						String sendMobile = mobile.substring(mobile.length()-11, mobile.length());
						ContactItem contactItem = new ContactItem(contactActivity, contactName, sendMobile, sortKey);
						contactItems.add(contactItem);
					}
				}
			}
			if (contactItems.size() > 0) {
				try {
					// A failed sort is printed and swallowed, and the list stays in cursor order.
					Collections.sort(contactItems, new ContactNameComparator(this));
				}  catch (Exception e) {
					e.printStackTrace();
				}
			}
			cursor.close();
		} else if(cursor != null) {
			cursor.close();
		}
		return contactItems;
	}
	protected void showContacts(List<ContactItem> contactItems) {
		super.onPostExecute(contactItems);
		contactActivity.dismissLoading();
		Context applicationContext = contactActivity.getApplicationContext();
		contactActivity.contacts = contactItems;
		contactActivity.contactAdapter = new ContactListAdapter(applicationContext, contactItems);
		contactActivity.contactList.setAdapter(contactActivity.contactAdapter);
		contactActivity.contactAdapter.notifyDataSetChanged();
		
	}
	
	/**
	 * @see android.os.AsyncTask#onPostExecute(Object)
	 */
	@Override
	protected void onPostExecute(List<ContactItem> contactItems) {
		showContacts(contactItems);
	}
}
