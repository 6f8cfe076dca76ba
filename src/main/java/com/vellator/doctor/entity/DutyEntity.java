/*
 * Duty roster reply: one DutyData per weekday, each with that day's WorkTime groups; nothing here
 * checks that all seven days are present.
 */
package com.vellator.doctor.entity;

import com.vellator.doctor.entity.doctor.WorkTime;

import java.util.ArrayList;

/**
 * 排班（值班表）：每项为一天，原样转成 JSON 交给各天的页面按 MyInfoEntity.WorkArrange 解析
 */
public class DutyEntity extends BaseEntity {

    public ArrayList<DutyData> data;

    public static class DutyData {
        public String workday;              //星期一 … 星期日
        public ArrayList<WorkTime> groups;
    }
}
