/*
 * Drives the live search in SearchActivity. On each keystroke the adapter's items are rebuilt from
 * the full activity.contacts list, never from the previous result, so deleting characters widens
 * the match again. It also switches the activity's empty-state view on and off.
 */
package com.pribetro.wo.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.pribetro.wo.response.InviteUserEntity;
import com.pribetro.wo.util.PinyinUtil;

import java.util.ArrayList;
import java.util.List;

class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;
    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Filters on each change by a case-insensitive substring match on the name, its pinyin or the
     * number, then sorts by pinyin and adds index rows. Contacts with a null name are skipped.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        List<InviteUserEntity> list = new ArrayList<InviteUserEntity>();
        if (!TextUtils.isEmpty(s)) {
            for (int i = 0; i < activity.contacts.size(); i++) {
                InviteUserEntity entity = activity.contacts.get(i);
                if(entity.getName() == null){
                    continue;
                }
                // The name is lowercased as well, so typing "Li" matches a contact named "li".
                String query = s.toString().toLowerCase();
                if (entity.getName().toLowerCase().contains(query)
                        || PinyinUtil.toPinyin(entity.getName()).contains(query)
                        || (entity.getPhone() != null && entity.getPhone().contains(query))) {
                    list.add(entity);
                }
            }
            list = SearchActivity.sortByPinyin(list);
            List<InviteUserEntity> tmp = activity.buildIndexedList(list);
            // Items are replaced before the empty check, so a search with no matches clears the
            // list and then shows the empty state.
            activity.adapter.setItems(tmp);
            
            if(tmp == null || tmp.size() == 0){
                activity.setEmptyState(true);
                return;
            }else{
                activity.setEmptyState(false);
            }
            return;
        } else {
            // Clearing the box gives an empty list rather than all contacts, and hides the empty
            // state.
            list.addAll(new ArrayList<InviteUserEntity>());

            activity.setEmptyState(false);
            activity.adapter.setItems(list);
            return;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
