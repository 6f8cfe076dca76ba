/*
 * Carries the unread message count for each menu, as a list of menu codes under data, each paired
 * with its count.
 */
package com.vellator.doctor.entity;

import java.util.List;

/**
 * 功能红点提示（FeatureHintInfo）：每个菜单的未读数
 */
public class FeatureHintInfoEntity extends BaseEntity {

    public FeatureHintInfoData data;

    public static class FeatureHintInfoData {
        public List<MenuInfo> menuInfos;

        public static class MenuInfo {
            public String code;     //菜单编码，t_yhzx 为咨询
            public int msgs;        //未读数
        }
    }
}
