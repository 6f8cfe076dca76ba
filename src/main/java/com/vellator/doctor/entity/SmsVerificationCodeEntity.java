/*
 * Reads the reply to a verification code request. Only the mobile number under data is kept, and
 * it is read-only.
 */
package com.vellator.doctor.entity;

/**
 * 获取短信验证码（SmsVerificationCode），data.mobile 为接收验证码的手机号
 */
public class SmsVerificationCodeEntity extends BaseEntity {

    private SmsVerificationCodeData data;

    public SmsVerificationCodeData getData() {
        return data;
    }

    public static class SmsVerificationCodeData {
        private String mobile;

        public String getMobile() {
            return mobile;
        }
    }
}
