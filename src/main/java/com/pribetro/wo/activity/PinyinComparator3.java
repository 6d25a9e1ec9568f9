package com.pribetro.wo.activity;

import com.pribetro.wo.response.InviteUserEntity;

import java.util.Comparator;

/**
 * Orders contacts by pinyin; entries not starting with a letter are reset to "~" and sort last.
 */
class PinyinComparator3 implements Comparator<InviteUserEntity> {

    /**
     * Changes the entities it compares: a non-letter pinyin stays "~" afterwards. A null or empty
     * pinyin throws.
     */
    public int comparePinyin(InviteUserEntity o1, InviteUserEntity o2) {
        int flag = 0;
        char char1 = o1.getPinyin().charAt(0);
        char char2 = o2.getPinyin().charAt(0);
        if (char1 < 'a' || char1 > 'z') {
            o1.setPinyin("~");
        }
        if (char2 < 'a' || char2 > 'z') {
            o2.setPinyin("~");
        }
        // Only a to z count as letters, and "~" sorts after 'z'.
        flag = o1.getPinyin().compareTo(o2.getPinyin());

        return flag;
    }

    @Override
    public int compare(InviteUserEntity object1, InviteUserEntity object2) {
        return comparePinyin(object1, object2);
    }
}
