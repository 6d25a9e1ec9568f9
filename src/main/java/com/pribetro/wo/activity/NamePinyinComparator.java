/*
 * Orders contacts by the pinyin of their names, computing and storing each entity's pinyin on
 * every comparison. A pinyin that starts outside a–z is compared with a "~" prefix. Because '~'
 * sorts after the lowercase letters, such names come after all letter-initial ones; for example,
 * "zhang" comes before "~3li".
 */
package com.pribetro.wo.activity;

import com.pribetro.wo.response.InviteUserEntity;
import com.pribetro.wo.util.PinyinUtil;

import java.util.Comparator;

class NamePinyinComparator implements Comparator<InviteUserEntity> {
    final SearchActivity activity;
    NamePinyinComparator(SearchActivity activity) {
        this.activity = activity;
    }
    /*
     * 根据名字拼音来排列
     */
    public int compareNamePinyin(InviteUserEntity item1, InviteUserEntity item2){
        item1.setPinyin(PinyinUtil.toPinyin(item1.getName()));
        item2.setPinyin(PinyinUtil.toPinyin(item2.getName()));
        char c1 = item1.getPinyin().charAt(0);
        char c2 = item2.getPinyin().charAt(0);
        if((c1 >= 'a' && c1 <= 'z')){
            if((c2 >= 'a' && c2 <= 'z')){
                return item1.getPinyin().compareTo(item2.getPinyin());
            }else{
                return item1.getPinyin().compareTo("~" + item2.getPinyin());
            }
        }else{
            return ("~" + item1.getPinyin()).compareTo((c2 >= 'a' && c2 <= 'z') ? item2.getPinyin() : "~" + item2.getPinyin());
        }
    }
    
    @Override
    public int compare(InviteUserEntity lhs, InviteUserEntity rhs) {
        return compareNamePinyin(lhs, rhs);
    }

}
