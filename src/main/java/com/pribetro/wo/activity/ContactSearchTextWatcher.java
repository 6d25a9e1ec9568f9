/*
 * Filters the invite-friend contact list as the search text changes. An empty query restores
 * displayedUsers as it is. Any other query keeps the names that contain it, ignoring case, then
 * sorts them by pinyin and regroups them under title rows. Either way the adapter gets the new
 * list, and titleIndexMap is rebuilt from it for LetterIndexListener's letter jumps.
 */
package com.pribetro.wo.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.pribetro.wo.response.InviteUserEntity;

import java.util.ArrayList;
import java.util.List;

class ContactSearchTextWatcher implements TextWatcher {
    final InviteFriendActivity activity;

    ContactSearchTextWatcher(InviteFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        List users = new ArrayList();
        if (TextUtils.isEmpty(s)) {
            users.addAll(activity.displayedUsers);
        } else {
            for (int i = 0; i < activity.displayedUsers.size(); i++) {
                InviteUserEntity user = activity.displayedUsers.get(i);
                // Entries with a null name never match; the query "li" matches both Lina and
                // Julie.
                if (user.getName() != null && user.getName().toLowerCase().contains(s.toString().toLowerCase())) {
                    users.add(user);
                }
            }
        }

        if (!TextUtils.isEmpty(s)) {
            users = InviteFriendActivity.sortByPinyin(users);
            users = activity.groupWithTitles(users);
        }
        activity.adapter.setItems(users);
        activity.titleIndexMap.clear();
        // Positions are read from the adapter after setItems, so the map describes the filtered
        // list; a title at position 4 is stored as 5.
        for (int index = 0; index < activity.adapter.getCount(); index++) {
            InviteUserEntity user = (InviteUserEntity) activity.adapter.getItem(index);
            if (user.isTitle()) {
                activity.titleIndexMap.put(user.getTitle(), index + 1);
            }
        }
    }
}
