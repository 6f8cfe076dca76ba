/*
 * Carries one int setting, data.type, that decides how push notifications are displayed.
 */
package com.vellator.doctor.entity;

/**
 * 推送显示设置（PushShowType）：type 2 显示消息详情
 */
public class PushShowEntity extends BaseEntity {

    public PushShowData data;

    public static class PushShowData {
        public int type;
    }
}
