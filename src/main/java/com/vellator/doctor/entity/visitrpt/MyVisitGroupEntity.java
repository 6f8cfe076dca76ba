/*
 * Maps the doctor's follow-up service groups as a bare list, each with a service id, a name and a
 * count.
 */
package com.vellator.doctor.entity.visitrpt;

import com.vellator.doctor.entity.BaseEntity;

import java.util.List;

/**
 * 我的随访服务组（ActVisitGroup）
 */
public class MyVisitGroupEntity extends BaseEntity {

    public List<MyVisitGroupData> data;

    public static class MyVisitGroupData {
        public String serviceId;
        public String name;
        public int cnt;     //数量，显示在下拉列表
    }
}
