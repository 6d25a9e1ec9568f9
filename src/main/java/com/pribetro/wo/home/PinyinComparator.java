/*
 * Orders contacts by their already-set pinyin field and places any whose pinyin starts outside a–z
 * after the lettered ones.
 */
package com.pribetro.wo.home;

import com.pribetro.wo.response.InviteUserEntity;

import java.util.Comparator;

class PinyinComparator implements Comparator<InviteUserEntity> {

    @Override
    public int compare(InviteUserEntity o1, InviteUserEntity o2) {
        return compareSpecialLast(o1, o2);
    }

    public int compareSpecialLast(InviteUserEntity o1, InviteUserEntity o2) {
        char char1 = o1.getPinyin().charAt(0);
        char char2 = o2.getPinyin().charAt(0);
        // Non-letter pinyin is overwritten with "~" on the entity itself, which sorts after 'z'.
        // For example, "123" becomes "~" for good, and all such entries compare equal.
        if (!(char1 >= 'a' && char1 <= 'z'))
            o1.setPinyin("~");
        if (!(char2 >= 'a' && char2 <= 'z'))
            o2.setPinyin("~");
        return o1.getPinyin().compareTo(o2.getPinyin());
    }

}
