/*
 * Holds the video service work orders: a badge count for each status tab, and one page of orders
 * with the overall total.
 */
package com.vellator.doctor.entity.model;

import java.util.ArrayList;

/**
 * 视频服务工单列表（videoServiceRepairList2）：各分页签角标数和当前页工单
 */
public class RepairEntity {

    //各状态页签的角标数
    public int yyRepair;
    public int wjtRepair;
    public int zxzRepair;
    public int fzRepair;    //分诊（医生类型 2 时显示）
    public RepairData data;

    public static class RepairData {
        public int total;
        public ArrayList<RepairInfo> rows;
    }
}
