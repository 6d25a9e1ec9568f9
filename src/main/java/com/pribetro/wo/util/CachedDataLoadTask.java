/*
 * Reads every phone contact on a worker thread and keeps those whose cleaned number still has at
 * least 11 characters. The list goes into the static cachedData once the task is done. cachedData
 * is null until the first task finishes, and a later run replaces it whole.
 */
package com.pribetro.wo.util;

import android.app.Activity;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;

import com.pribetro.wo.response.InviteUserEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the phone contacts off the main thread into the shared cache that the contact, invite and
 * circle screens read.
 */
public class CachedDataLoadTask extends AsyncTask<Void, Void, List<InviteUserEntity>> {
	/**
	 * Written only on the main thread, in onPostExecute. Readers see the list of the last task
	 * that finished.
	 */
	public static List<InviteUserEntity> cachedData;

	final Activity activity;

	public CachedDataLoadTask(Activity activity) {
		this.activity = activity;
	}

	@Override
	protected List<InviteUserEntity> doInBackground(Void... params) {
		List<InviteUserEntity> users = new ArrayList<InviteUserEntity>();
		// All columns of the phone data table are queried, one row per number, so a contact with
		// two numbers adds two entries. Duplicates are kept.
		Cursor cursor = activity.getContentResolver().query(Phone.CONTENT_URI, null, null, null, null);
		if (null != cursor && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				String name = cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME));
				String number = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
				if (null == number) {
					continue;
				}
				// strip separators, brackets and the +86 country prefix
				number = number.replaceAll(" ", "");
				// Each replaceAll removes every match, not only the first. For example "+86 (139)
				// 1234-5678" becomes "13912345678".
				number = number.replaceAll("-", "");
				number = number.replaceAll("[+]86", "");
				number = number.replaceAll("\\(", "");
				number = number.replaceAll("\\)", "");
				// A number shorter than 11 characters after cleaning, such as a short service
				// number, is dropped. Longer numbers are kept as they are.
				if (TextUtils.isEmpty(number) || number.length() < 11) {
					continue;
				}

				InviteUserEntity user = new InviteUserEntity();
				user.setName(name);
				user.setPhone(number);
				users.add(user);
			}
		}

		// The cursor is closed even when it held no rows.
		if (null != cursor) {
			cursor.close();
		}

		return users;
	}

	@Override
	protected void onPostExecute(List<InviteUserEntity> contacts) {
		cachedData = contacts;
	}
}
