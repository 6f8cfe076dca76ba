/*
 * Carries a patient's name, gender code, age and organization name under data.
 */
package com.vellator.doctor.entity;

/**
 * 患者信息（QueryUserInfo）
 */
public class QueryUserInfoEntity extends BaseEntity {

    public QueryUserInfoData data;

    public static class QueryUserInfoData {
        public String userName;
        public int gender;      //1 男
        public int age;
        public String entName;
    }
}
