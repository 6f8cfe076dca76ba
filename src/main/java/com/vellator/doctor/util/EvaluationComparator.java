/*
 * Orders evaluation items by their sort letters.
 */
package com.vellator.doctor.util;

import com.vellator.doctor.entity.EvaluationItem;

import java.util.Comparator;

/**
 * 按首字母排序评估项，"@" 排在最前，"#" 排在最后
 */
public class EvaluationComparator implements Comparator<EvaluationItem> {

    @Override
    public int compare(EvaluationItem o1, EvaluationItem o2) {
        // Equality is checked first, so two "@" items or two "#" items compare as 0 instead of -1.
        // A null sort letter on o1 throws here.
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            // Any other pair compares as strings, for example "A" before "B".
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
