/*
 * Orders invite contacts by the pinyin of their names and puts names whose pinyin starts outside
 * a–z after the lettered ones.
 */
package com.pribetro.wo.home;

import com.pribetro.wo.response.InviteUserEntity;
import com.pribetro.wo.util.PinyinUtil;

import java.util.Comparator;

class InvitePinyinComparator implements Comparator<InviteUserEntity> {

    final ContactsFragment fragment;

    InvitePinyinComparator(ContactsFragment contactsfragment) {
        fragment = contactsfragment;
    }

    @Override
    public int compare(InviteUserEntity o1, InviteUserEntity o2) {
        return compareInvitePinyin(o1, o2);
    }

    public int compareInvitePinyin(InviteUserEntity o1, InviteUserEntity o2) {
        // Each comparison recomputes and stores the pinyin on both entities, so sorting also fills
        // the pinyin field. The pinyin must not be empty, since charAt(0) is read.
        o1.setPinyin(PinyinUtil.toPinyin(o1.getName()));
        o2.setPinyin(PinyinUtil.toPinyin(o2.getName()));
        char char1 = o1.getPinyin().charAt(0);
        char char2 = o2.getPinyin().charAt(0);
        // A '~' prefix sorts after every lowercase letter. For example, "1abc" against "zhang"
        // compares "~1abc" with "zhang", so the digit name goes last. Two non-letter names both
        // get the prefix and keep their own relative order.
        if (!(char1 >= 'a' && char1 <= 'z'))
            return ("~" + o1.getPinyin()).compareTo((char2 >= 'a' && char2 <= 'z' ? "" : "~") + o2.getPinyin());
        if (!(char2 >= 'a' && char2 <= 'z'))
            return o1.getPinyin().compareTo("~" + o2.getPinyin());
        else
            return o1.getPinyin().compareTo(o2.getPinyin());
    }

}
