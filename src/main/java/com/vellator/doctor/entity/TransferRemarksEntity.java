/*
 * Holds the remark options offered for a transfer to customer service; data is a bare list rather
 * than an object.
 */
package com.vellator.doctor.entity;

import java.util.List;

/**
 * 转客服备注选项（TransferRemarks），data 为数组
 */
public class TransferRemarksEntity extends BaseEntity {

    private List<RemarksData> data;

    public List<RemarksData> getData() {
        return data;
    }

    public static class RemarksData {
        private String remark;
        /**
         * 本地字段：是否勾选
         */
        private boolean cheack;

        public String getRemark() {
            return remark;
        }

        public boolean isCheack() {
            return cheack;
        }

        /**
         * The check flag is the only state that can change; the remark text stays as parsed.
         */
        public void setCheack(boolean cheack) {
            this.cheack = cheack;
        }
    }
}
