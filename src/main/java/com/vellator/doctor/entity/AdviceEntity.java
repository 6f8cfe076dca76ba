/*
 * Reply of the AdviceList command: retcode and message plus the sent AdviceItem entries.
 */
package com.vellator.doctor.entity;

import java.util.ArrayList;

/**
 * 提醒/建议列表（AdviceList）
 */
public class AdviceEntity extends BaseEntity {

    private ArrayList<AdviceItem> data;

    public ArrayList<AdviceItem> getData() {
        return data;
    }
}
