/*
 * Reads phone numbers from the device contacts provider on a background thread and normalizes
 * them. On the UI thread it hands them to ContactsFragment, which groups them into letter sections
 * and shows them through a new InviteUserAdapter. It also records each header's position in
 * letterPositions for the letter index. doInBackground and onPostExecute only delegate to
 * queryContacts and showContacts.
 */
package com.pribetro.wo.home;

import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.pribetro.wo.activity.adapter.InviteUserAdapter;
import com.pribetro.wo.response.InviteUserEntity;

import java.util.ArrayList;
import java.util.List;

class LocalContactsLoadTask extends AsyncTask<Void, Void, List<InviteUserEntity>> {
    final ContactsFragment fragment;

    LocalContactsLoadTask(ContactsFragment contactsfragment) {
        fragment = contactsfragment;
    }

    @Override
    protected List<InviteUserEntity> doInBackground(Void... arg0) {
        return queryContacts(arg0);
    }

    /**
     * Returns an empty list, never null, when the query throws, returns no cursor or matches no
     * rows.
     */
    protected List<InviteUserEntity> queryContacts(Void... params) {
        List<InviteUserEntity> contacts = new ArrayList<InviteUserEntity>();
        Cursor cursor = null;
        try {
            // Queries the phone-number rows with all columns, no selection and the provider's
            // default order.
            cursor = fragment.getActivity().getContentResolver()
                    .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null,
                            null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex(
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                String number = cursor.getString(cursor.getColumnIndex(
                        ContactsContract.CommonDataKinds.Phone.NUMBER));
                String sortKey = cursor.getString(cursor.getColumnIndex(
                        ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY));
                // Rows with a null number are skipped. Because the cursor is over phone rows, a
                // contact with several numbers gives one entity per number.
                if (number != null) {
                    // Spaces, dashes, every "+86", and parentheses are stripped. For example, "+86
                    // (138) 0013-8000" becomes "13800138000".
                    number = number.replaceAll(" ", "");
                    number = number.replaceAll("-", "");
                    number = number.replaceAll("[+]86", "");
                    number = number.replaceAll("\\(", "");
                    number = number.replaceAll("\\)", "");
                    // Numbers that are empty or shorter than 11 characters after cleanup are
                    // dropped; a 10-character number never reaches the list.
                    if (TextUtils.isEmpty(number) || number.length() < 11)
                        continue;

                    InviteUserEntity user = new InviteUserEntity();
                    user.setName(name);
                    user.setPhone(number);
                    contacts.add(user);
                }
            }
            cursor.close();
            return contacts;
        } else {
            if (cursor != null)
                cursor.close();
            return contacts;
        }

    }

    @Override
    protected void onPostExecute(List<InviteUserEntity> contacts) {
        showContacts(contacts);
    }

    /**
     * Runs on the UI thread through onPostExecute and replaces the fragment's entity list and
     * adapter on every load.
     */
    protected void showContacts(List<InviteUserEntity> result) {
        super.onPostExecute(result);
        fragment.dismissDialog();
        fragment.entities = ContactsFragment.sortContacts(result);
        fragment.entities = fragment.groupByLetter(result);
        fragment.adapter = new InviteUserAdapter<InviteUserEntity>(
                fragment.getActivity(), fragment.entities, false);
        fragment.adapter.setSelectable(false);
        fragment.listView.setAdapter(fragment.adapter);
        fragment.adapter.notifyDataSetChanged();
        // Cleared before refilling, so letters from an earlier load can't point at rows that no
        // longer match.
        fragment.letterPositions.clear();
        for (int i = 0; i < fragment.entities.size(); i++) {
            InviteUserEntity user = fragment.entities.get(i);
            if (user.isTitle()) {
                // Positions are the header's index; LetterHintListener passes them straight to
                // setSelection.
                fragment.letterPositions.put(user.getTitle(), i);
            }
        }
    }
}
