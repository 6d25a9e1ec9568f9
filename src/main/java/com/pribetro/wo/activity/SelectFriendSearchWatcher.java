/*
 * Filters the friend list as the search text changes and pushes the result into the existing
 * adapter. A non-empty query keeps contacts whose name contains it regardless of case, then
 * re-sorts them by pinyin and rebuilds title rows. An empty query shows activity.contacts as
 * loaded. The letter-to-position map is rebuilt from the adapter afterwards, so side-bar jumps
 * match the visible rows.
 */
package com.pribetro.wo.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.pribetro.wo.response.InviteUserEntity;

import java.util.ArrayList;
import java.util.List;

class SelectFriendSearchWatcher implements TextWatcher {

    SelectFriendSearchWatcher(SelectFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        List<InviteUserEntity> searchContacts = new ArrayList<InviteUserEntity>();
        if (TextUtils.isEmpty(s)) {
            searchContacts.addAll(activity.contacts);
        } else {
            for (int i = 0; i < activity.contacts.size(); i++) {
                InviteUserEntity inviteUser = activity.contacts.get(i);
                // Entries with a null name never match; e.g. query "LI" matches "Lily" since both
                // sides are lower-cased.
                if (inviteUser.getName() != null && inviteUser.getName().toLowerCase().contains(s.toString().toLowerCase())) {
                    searchContacts.add(inviteUser);
                }
            }
        }
        // An empty query skips re-indexing because activity.contacts is shown as it was loaded.
        if (!TextUtils.isEmpty(s)) {
            List<InviteUserEntity> sortedContacts = SelectFriendActivity.sortByPinyin(searchContacts);
            searchContacts = activity.buildIndexedList(sortedContacts);
        }
        activity.adapter.setItems(searchContacts);
        activity.letterPositions.clear();
        // Uses the same index-plus-one mapping as the loader, read from the adapter's current
        // items.
        for (int i = 0; i < activity.adapter.getCount(); i++) {
            InviteUserEntity temp = (InviteUserEntity) activity.adapter.getItem(i);
            if (temp.isTitle()) {
                String groupName = temp.getTitle();
                activity.letterPositions.put(groupName, i + 1);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    final SelectFriendActivity activity;

}
