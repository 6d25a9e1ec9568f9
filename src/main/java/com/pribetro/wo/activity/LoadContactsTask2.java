/*
 * Loads phone contacts off the main thread and hands them to the friend-picker screen.
 * doInBackground reads phone rows from the contacts provider, normalizes each number and keeps
 * those with at least 11 characters. onPostExecute then sorts them by pinyin, adds letter title
 * rows, installs a fresh adapter and rebuilds the letter-to-position map the side bar reads. The
 * task writes activity fields directly, so listView and letterPositions must exist before it runs.
 */
package com.pribetro.wo.activity;

import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.pribetro.wo.activity.adapter.InviteUserAdapter;
import com.pribetro.wo.response.InviteUserEntity;

import java.util.ArrayList;
import java.util.List;

class LoadContactsTask2 extends AsyncTask<Void, Void, List<InviteUserEntity>> {

    @Override
    protected List<InviteUserEntity> doInBackground(Void... params) {
        return loadContacts(params);
    }

    @Override
    protected void onPostExecute(List<InviteUserEntity> inviteUsers) {
        onContactsLoaded(inviteUsers);
    }

    protected List<InviteUserEntity> loadContacts(Void... params) {
        List<InviteUserEntity> contacts = new ArrayList<InviteUserEntity>();
        // Rows are per phone number, so a contact with several numbers yields several entries; a
        // null cursor or zero rows gives an empty list.
        Cursor cur = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
        if (cur != null && cur.getCount() > 0) {
            InviteUserEntity entity;
            while (cur.moveToNext()) {
                String name = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                String phoneNumber = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                if (null == phoneNumber) {
                    continue;
                }
                String sortKey = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY));
                // Strips spaces, dashes, any "+86" and parentheses; e.g. "+86 123-4567-8901"
                // becomes "12345678901", 11 characters, which passes the check below.
                phoneNumber = phoneNumber.replaceAll(" ", "");
                phoneNumber = phoneNumber.replaceAll("-", "");
                phoneNumber = phoneNumber.replaceAll("[+]86", "");
                phoneNumber = phoneNumber.replaceAll("\\(", "");
                phoneNumber = phoneNumber.replaceAll("\\)", "");
                // Numbers shorter than 11 characters after cleanup are dropped along with their
                // names.
                if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() >= 11) {
                    entity = new InviteUserEntity();
                    entity.setName(name);
                    entity.setPhone(phoneNumber);
                    contacts.add(entity);
                }
            }
            cur.close();
        } else {
            if (cur != null) {
                cur.close();
            }
        }
        return contacts;
    }

    /**
     * Runs on the main thread after loading, so it may update the list view and adapter.
     */
    protected void onContactsLoaded(List<InviteUserEntity> contacts) {
        super.onPostExecute(contacts);
        activity.dismissLoading();
        activity.contacts = SelectFriendActivity.sortByPinyin(contacts);
        activity.contacts = activity.buildIndexedList(contacts);
        // A new adapter wrapping activity.contacts is created on every load, with item selection
        // turned off.
        activity.adapter = new InviteUserAdapter<InviteUserEntity>(activity, activity.contacts, false);
        activity.adapter.setSelectable(false);
        activity.listView.setAdapter(activity.adapter);
        activity.adapter.notifyDataSetChanged();
        activity.letterPositions.clear();
        // Maps each title row's group name to its index plus one; e.g. a title at index 0 maps to
        // 1, the value SideBarLetterListener passes to setSelection.
        for (int i = 0; i < activity.contacts.size(); i++) {
            InviteUserEntity temp = activity.contacts.get(i);
            if (temp.isTitle()) {
                String groupName = temp.getTitle();
                activity.letterPositions.put(groupName, i + 1);
            }
        }
    }

    LoadContactsTask2(SelectFriendActivity activity) {
        super();
        this.activity = activity;
    }

    final SelectFriendActivity activity;

}
