/*
 * One questionnaire or assessment entry; questionId, name and type come from the reply, while
 * selected and sortLetters are set locally through their setters.
 */
package com.vellator.doctor.entity;

import java.io.Serializable;

/**
 * 问卷/评测（QuestionList）中的一项
 */
public class EvaluationItem implements Serializable {

    private int questionId;
    private String name;
    private int type;           //1 问卷 2 评测 3 科室问卷

    /**
     * 本地字段：是否选中，以及名称拼音首字母（排序用）
     */
    private boolean selected;
    /**
     * Neither local field is transient, so serializing the item keeps both the selection and the
     * sort key.
     */
    private String sortLetters;

    public int getQuestionId() {
        return questionId;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
