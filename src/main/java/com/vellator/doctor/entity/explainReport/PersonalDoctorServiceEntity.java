/*
 * Describes one personal doctor service: its name, price in fen, icon, and a state code that
 * decides whether it counts as open.
 */
package com.vellator.doctor.entity.explainReport;

import com.vellator.doctor.entity.BaseEntity;

/**
 * 私人医生服务
 */
public class PersonalDoctorServiceEntity extends BaseEntity {

    public static class Data {
        public String name;
        public int price;           //单价（分），<=0 为免费
        public String icon;
        public int state;           //0 筹备中 2 已关闭 3 禁用，其他为已开通
    }
}
