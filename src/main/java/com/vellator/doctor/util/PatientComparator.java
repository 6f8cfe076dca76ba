/*
 * Orders patients by pinyin key, with "@" forced first, "#" forced last, and plain string order
 * among the rest.
 */
package com.vellator.doctor.util;

import com.vellator.doctor.entity.patient.PatientEntity;

import java.util.Comparator;

/**
 * 按拼音排序患者，"@" 排在最前，"#" 排在最后
 */
public class PatientComparator implements Comparator<PatientEntity.PatientItem> {

    @Override
    public int compare(PatientEntity.PatientItem o1, PatientEntity.PatientItem o2) {
        // Equal keys compare as 0 before anything else, so two "@" or two "#" items stay tied; for
        // example b, #, @, a sorts to @, a, b, #.
        if (o1.pinyin.equals(o2.pinyin)) {
            return 0;
        } else if (o1.pinyin.equals("@") || o2.pinyin.equals("#")) {
            return -1;
        } else if (o1.pinyin.equals("#") || o2.pinyin.equals("@")) {
            return 1;
        } else {
            return o1.pinyin.compareTo(o2.pinyin);
        }
    }
}
