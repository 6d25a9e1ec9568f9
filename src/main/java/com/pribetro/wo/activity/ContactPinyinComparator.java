/*
 * Orders invite contacts by the pinyin of their names, placing names whose pinyin starts with a
 * lowercase ASCII letter before all others. Each comparison also writes the computed pinyin back
 * onto both entities.
 */
package com.pribetro.wo.activity;

import com.pribetro.wo.response.InviteUserEntity;
import com.pribetro.wo.util.PinyinUtil;

import java.util.Comparator;

class ContactPinyinComparator implements Comparator<InviteUserEntity> {

    ContactPinyinComparator(SelectFriendActivity activity) {
        this.activity = activity;
    }

    public int compareContactPinyin(InviteUserEntity lhs, InviteUserEntity rhs) {
        int flag = -1;
        // Pinyin is recomputed on every call. getPinyin() must then be non-empty, or charAt(0)
        // below throws.
        lhs.setPinyin(PinyinUtil.toPinyin(lhs.getName()));
        rhs.setPinyin(PinyinUtil.toPinyin(rhs.getName()));

        char char1 = lhs.getPinyin().charAt(0);
        char char2 = rhs.getPinyin().charAt(0);
        if (char1 >= 'a' && char1 <= 'z') {
            if (char2 >= 'a' && char2 <= 'z') {
                flag = lhs.getPinyin().compareTo(rhs.getPinyin());
            } else {
                // A '~' prefix sorts above every lowercase letter, so a non-letter rhs goes after
                // a letter lhs; e.g. "li" against "~3d" is negative.
                flag = lhs.getPinyin().compareTo("~" + rhs.getPinyin());
            }
        } else {
            // A non-letter lhs always gets '~'. It therefore follows any letter rhs, while two
            // non-letters compare by their own pinyin.
            flag = ("~" + lhs.getPinyin()).compareTo((char2 >= 'a' && char2 <= 'z' ? "" : "~") + rhs.getPinyin());
        }
        return flag;
    }

    @Override
    public int compare(InviteUserEntity lhs, InviteUserEntity rhs) {
        return compareContactPinyin(lhs, rhs);
    }

    final SelectFriendActivity activity;

}
