/*
 * A named option with an id and a checked flag. The constructor sets only the name, so id starts
 * at 0 and checked starts at false.
 */
package com.vellator.doctor.entity.model;

/**
 * 咨询类型 / 举报类型：id、名称 type，checked 为本地选中状态
 */
public class ReportType {

    private int id;
    private String type;
    private boolean checked;

    public ReportType(String type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
