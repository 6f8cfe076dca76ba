/*
 * Maps a referral's details under data: who referred the patient and from which group, when, the
 * patient's name, gender code, age and organization, and the referral opinion.
 */
package com.vellator.doctor.entity;

/**
 * 转诊详情（ReferralDetail）
 */
public class ReferralDetailEntity extends BaseEntity {

    public ReferralDetailData data;

    public static class ReferralDetailData {
        public String doctorName;       //发起医生
        public String groupName;        //来源组
        public String referralTime;     //转诊时间
        public String userName;
        public int gender;              //1 男
        public int age;
        public String entName;
        public String referralReason;   //转诊意见
    }
}
