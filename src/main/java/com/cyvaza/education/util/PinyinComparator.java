/*
 * Orders city models by their sort letter first. Within the same letter it orders them by the
 * model's own isFrontof, and treats pinyin that is equal apart from case as a tie.
 */
package com.cyvaza.education.util;

import com.cyvaza.education.jsonbean.CitySortModel;

import java.util.Comparator;

/**
 * 按首字母排序城市，同一字母内按拼音排序
 */
public class PinyinComparator implements Comparator<CitySortModel> {

    @Override
    public int compare(CitySortModel o1, CitySortModel o2) {
        int byLetter = o1.getSortLetters().compareTo(o2.getSortLetters());
        if (byLetter != 0) {
            return byLetter;
        }
        // Checked before isFrontof so that equal entries compare as 0.
        if (o1.getPinyin().equalsIgnoreCase(o2.getPinyin())) {
            return 0;
        }
        return o1.isFrontof(o2) ? -1 : 1;
    }
}
