/*
 * Reads the phone's contacts off the main thread and hands them to SearchActivity. doInBackground
 * queries every phone row, normalizes each number and keeps the ones that are at least 11
 * characters long. onPostExecute then dismisses the loading indicator, stores the indexed list in
 * activity.contacts and binds a new, non-selectable InviteUserAdapter to the list view.
 */
package com.pribetro.wo.activity;

import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;

import com.pribetro.wo.activity.adapter.InviteUserAdapter;
import com.pribetro.wo.response.InviteUserEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询本地联系人.
 */
class ContactLoadTask2 extends AsyncTask<Void, Void, List<InviteUserEntity>> {
    final SearchActivity activity;
    ContactLoadTask2(SearchActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Returns an empty list when the query gives null or no rows, and the cursor is closed on both
     * the empty and non-empty paths.
     */
    protected List<InviteUserEntity> loadContacts(Void... aVoid) {

        List<InviteUserEntity> contacts = new ArrayList<InviteUserEntity>();

        Cursor phones = activity.getContentResolver().query(Phone.CONTENT_URI, null, null, null, null);
        if (phones != null && phones.getCount() > 0) {
            while (phones.moveToNext()) {
                String contactName = phones.getString(phones.getColumnIndex(Phone.DISPLAY_NAME));// 联系人名称
                String number = phones.getString(phones.getColumnIndex(Phone.NUMBER));// 电话
                // Rows without a number are skipped before any normalization.
                if (null == number) {
                    continue;
                }

                phones.getString(phones.getColumnIndex(Phone.SORT_KEY_PRIMARY));// 联系人排序key

                // Strips spaces, dashes, a +86 prefix and parentheses; for example, "+86 (138)
                // 0013-8000" becomes "13800138000", which passes the 11-character check.
                number = number.replaceAll(" ", "")
                        .replaceAll("-", "")
                        .replaceAll("[+]86", "")
                        .replaceAll("\\(", "")
                        .replaceAll("\\)", "");
                // Numbers shorter than 11 characters after stripping are dropped; for example,
                // "5551234" is not listed.
                if (TextUtils.isEmpty(number) || number.length() < 11) {
                	continue;
                }

                InviteUserEntity entity = new InviteUserEntity();
                entity.setName(contactName);
                entity.setPhone(number);
                contacts.add(entity);
                
            }
            phones.close();
            
            return contacts;
        }
        if (phones != null) {
            phones.close();
        }

        return contacts;
    }
    
    protected void showContacts(List<InviteUserEntity> list) {
        super.onPostExecute(list);
        
        activity.dismissLoading();
        
        // The value that activity.contacts finally holds is what buildIndexedList returns for
        // list, and the adapter below is built from it.
        activity.contacts = SearchActivity.sortByPinyin(list);
        activity.contacts = activity.buildIndexedList(list);
        
        activity.adapter = new InviteUserAdapter<>(activity, activity.contacts, false);
        activity.adapter.setSelectable(false);
        activity.listView.setAdapter(activity.adapter);
        activity.adapter.notifyDataSetChanged();
        
    }
    
    @Override
    protected List<InviteUserEntity> doInBackground(Void... params) {
        return loadContacts(params);
    }
    
    @Override
    protected void onPostExecute(List<InviteUserEntity> result) {
        showContacts(result);
    }
}
