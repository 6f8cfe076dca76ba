/*
 * Maps a report reading's detail: the log of reading notes, the report link, an int flag for the
 * finish button, and the user's evaluation if one exists.
 */
package com.vellator.doctor.entity.explainReport;

import com.vellator.doctor.entity.BaseEntity;

import java.util.ArrayList;

/**
 * 报告解读详情（rptReadLog）
 */
public class ExplainReportDetailEntity extends BaseEntity {

    public Data data;

    public static class Data {
        public ArrayList<ReadLog> logs;     //解读记录
        public String rptUrl;               //报告地址
        public int showFlag;                //1 显示“完成”按钮
        /**
         * Check evaluate for null before reading info, score or tags.
         */
        public Evaluate evaluate;           //用户评价，null 为未评价
    }

    public static class ReadLog {
        public String content;
        public String createTime;
    }

    public static class Evaluate {
        public String info;
        public float score;
        public String tags;                 //逗号分隔
    }
}
