/*
 * QuestionList reply: retcode and message plus the EvaluationItem entries.
 */
package com.vellator.doctor.entity;

import java.util.ArrayList;

/**
 * 问卷/评测列表（QuestionList）
 */
public class EvaluationEntity extends BaseEntity {

    private ArrayList<EvaluationItem> data;

    public ArrayList<EvaluationItem> getData() {
        return data;
    }
}
