/*
 * Maps the doctor's report reading list. data is a bare list of reports, each with an id, a name,
 * an institution and a report time.
 */
package com.vellator.doctor.entity.explainReport;

import com.vellator.doctor.entity.BaseEntity;

import java.util.ArrayList;

/**
 * 我的报告解读列表（myRptRead）
 */
public class MyExplainReportEntity extends BaseEntity {

    public ArrayList<Data> data;

    public static class Data {
        public int id;
        public String name;         //报告名称
        public String hmoName;      //机构名称
        public String rptTime;      //报告时间
    }
}
