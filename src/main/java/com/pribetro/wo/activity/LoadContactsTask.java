/*
 * Loads the phone's contacts off the main thread and shows them on the invite-friend screen. The
 * background step turns each phone-number row into an entity when its cleaned number has at least
 * 11 characters. The result step posts the list to findAllContacts, dismisses loading, groups the
 * contacts under title rows, installs a fresh adapter and rebuilds titleIndexMap.
 */
package com.pribetro.wo.activity;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Handler;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;

import com.pribetro.wo.activity.adapter.InviteUserAdapter;
import com.pribetro.wo.response.InviteUserEntity;

import java.util.ArrayList;
import java.util.List;

class LoadContactsTask extends AsyncTask {
    final InviteFriendActivity activity;

    LoadContactsTask(InviteFriendActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the background thread; each row of Phone.CONTENT_URI is one number, so a contact
     * with two numbers yields two entities.
     */
    protected List<InviteUserEntity> loadContacts(Void... params) {
        List<InviteUserEntity> users = new ArrayList<InviteUserEntity>();
        Cursor cursor = activity.getContentResolver().query(Phone.CONTENT_URI, null, null, null, null);
        // A null or empty cursor yields an empty list.
        if (null != cursor && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME));
                String number = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
                // Rows without a number are skipped, while a missing name is kept as null.
                if (null == number) {
                    continue;
                }
                cursor.getString(cursor.getColumnIndex(Phone.SORT_KEY_PRIMARY));
                // strip separators, brackets and the +86 country prefix
                number = number.replaceAll(" ", "");
                number = number.replaceAll("-", "");
                // For example "+86 (123) 4567-8901" loses spaces, dashes, +86 and brackets to
                // become "12345678901", which has 11 characters and is kept.
                number = number.replaceAll("[+]86", "");
                number = number.replaceAll("\\(", "");
                number = number.replaceAll("\\)", "");
                if (TextUtils.isEmpty(number) || number.length() < 11) {
                    continue;
                }

                InviteUserEntity user = new InviteUserEntity();
                user.setName(name);
                user.setPhone(number);
                users.add(user);
            }
        }

        if (null != cursor) {
            cursor.close();
        }

        return users;
    }

    protected void showContacts(List<InviteUserEntity> contacts) {
        super.onPostExecute(contacts);

        // The Handler is built on the main thread here, so the posted call runs only after this
        // method has finished setting up the list.
        new Handler().post(new PostContactsRunnable(this, contacts));
        activity.dismissLoading();
        activity.displayedUsers = InviteFriendActivity.sortByPinyin(contacts);
        activity.displayedUsers = activity.groupWithTitles(contacts);
        activity.displayedUsers = activity.displayedUsers;

        activity.adapter = new InviteUserAdapter<>(activity, activity.displayedUsers, false);
        activity.listView.setAdapter(activity.adapter);
        activity.adapter.notifyDataSetChanged();
        activity.titleIndexMap.clear();
        // Title positions are stored as index + 1, the same rule ContactSearchTextWatcher uses
        // when it rebuilds the map after a search.
        for (int index = 0; index < activity.displayedUsers.size(); index++) {
            InviteUserEntity user = activity.displayedUsers.get(index);
            if (user.isTitle()) {
                activity.titleIndexMap.put(user.getTitle(), index + 1);
            }
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadContacts((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showContacts((List) result);
    }

}
