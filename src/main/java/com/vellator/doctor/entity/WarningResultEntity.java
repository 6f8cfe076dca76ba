/*
 * Maps the warning list reply with each group kept as an untyped Object, so no group fields are
 * parsed into named types.
 */
package com.vellator.doctor.entity;

import java.util.ArrayList;

/**
 * 预警列表（warningList），只用到分组个数
 */
public class WarningResultEntity extends BaseEntity {

    private WarningResultData data;

    public WarningResultData getData() {
        return data;
    }

    public static class WarningResultData {
        private ArrayList<Object> groupAry;

        public ArrayList<Object> getGroupAry() {
            return groupAry;
        }
    }
}
