/*
 * Declares the shape of one recommended group: its name, description and picture, plus a local
 * selection flag.
 */
package com.vellator.doctor.entity;

/**
 * 推荐的医生组
 */
public class RecommendDoctorGroupEntity extends BaseEntity {

    public static class Data {
        public String name;
        public String desc;
        public String pic;
        /**
         * 本地字段：是否选中
         */
        public boolean isSelected;
    }
}
