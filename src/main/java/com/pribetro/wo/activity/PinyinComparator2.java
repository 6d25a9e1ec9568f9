/*
 * Orders contacts by their stored pinyin. First, any pinyin whose first character is outside a–z
 * is overwritten with "~", so those entries tie with each other and sort after the letter-initial
 * ones. The overwritten value stays on the entity after sorting.
 */
package com.pribetro.wo.activity;

import com.pribetro.wo.response.InviteUserEntity;

import java.util.Comparator;

class PinyinComparator2 implements Comparator<InviteUserEntity> {
    /*
     * 根据拼音来排列
     */
    public int compareByPinyin(InviteUserEntity item1, InviteUserEntity item2){
        char c1 = item1.getPinyin().charAt(0);
        char c2 = item2.getPinyin().charAt(0);
        if((c1 >= 'a' && c1 <= 'z')){
            
        }else{
            item1.setPinyin("~");
        }
        if((c2 >= 'a' && c2 <= 'z')){
            
        }else{
            item2.setPinyin("~");
        }
        return item1.getPinyin().compareTo(item2.getPinyin());
    }
    
    @Override
    public int compare(InviteUserEntity lhs, InviteUserEntity rhs) {
        return compareByPinyin(lhs, rhs);
    }

}
