/*
 * Orders invite contacts by their stored pinyin. Any pinyin that does not start with a lowercase
 * letter is replaced with "~" on the entity itself, so those contacts sort after the lettered ones
 * and tie with each other.
 */
package com.pribetro.wo.activity;

import com.pribetro.wo.response.InviteUserEntity;

import java.util.Comparator;

class PinyinComparator implements Comparator {

    public int compareByPinyin(InviteUserEntity o1, InviteUserEntity o2) {
        char chr = o1.getPinyin().charAt(0);
        char chr2 = o2.getPinyin().charAt(0);

        // 将#放在最后
        if (!(chr >= 'a' && chr <= 'z')) {
            o1.setPinyin("~");
        }

        if (!(chr2 >= 'a' && chr2 <= 'z')) {
            o2.setPinyin("~");
        }

        return o1.getPinyin().compareTo(o2.getPinyin());
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByPinyin((InviteUserEntity) o1, (InviteUserEntity) o2);
    }

}
