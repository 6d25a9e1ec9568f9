/*
 * Orders invite contacts by the pinyin of their names, putting names whose pinyin starts with a
 * lowercase letter ahead of all others. Each comparison recomputes the pinyin and stores it on
 * both entities, so sorting also fills in that field.
 */
package com.pribetro.wo.activity;

import com.pribetro.wo.response.InviteUserEntity;
import com.pribetro.wo.util.PinyinUtil;

import java.util.Comparator;

class ContactNameComparator2 implements Comparator {
    final InviteFriendActivity activity;

    ContactNameComparator2(InviteFriendActivity activity) {
        this.activity = activity;
    }

    public int compareByName(InviteUserEntity o1, InviteUserEntity o2) {
        o1.setPinyin(PinyinUtil.toPinyin(o1.getName()));
        o2.setPinyin(PinyinUtil.toPinyin(o2.getName()));

        char chr = o1.getPinyin().charAt(0);
        char chr2 = o2.getPinyin().charAt(0);

        // 将#放在最后
        if (chr >= 'a' && chr <= 'z') {
            if (chr2 >= 'a' && chr2 <= 'z') {
                return o1.getPinyin().compareTo(o2.getPinyin());
            } else {
                // Only lowercase a to z count as letters. Prefixing '~', which sorts after every
                // lowercase letter, makes the non-letter name compare as larger; for example zhang
                // against #abc compares zhang with ~#abc and returns a negative value.
                return o1.getPinyin().compareTo("~" + o2.getPinyin());
            }
        } else {
            if (!(chr2 >= 'a' && chr2 <= 'z')) {
                return o1.getPinyin().compareTo(o2.getPinyin());
            }
            return ("~" + o1.getPinyin()).compareTo(o2.getPinyin());
        }
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByName((InviteUserEntity) o1, (InviteUserEntity) o2);
    }
}
