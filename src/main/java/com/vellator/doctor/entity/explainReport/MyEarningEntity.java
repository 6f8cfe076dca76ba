/*
 * Maps the earnings reply: a total and a list of entries, each with source, amount and time. All
 * amounts are in fen, so divide by 100 for yuan; for example, 1250 shows as 12.50.
 */
package com.vellator.doctor.entity.explainReport;

import com.vellator.doctor.entity.BaseEntity;

import java.util.ArrayList;

/**
 * 我的收入
 */
public class MyEarningEntity extends BaseEntity {

    public Data data;

    public static class Data {
        public long totalAmount;            //总收入（分）
        public ArrayList<MyList> list;

        public static class MyList {
            public String from;             //收入来源
            public long price;              //金额（分）
            public String time;
        }
    }
}
