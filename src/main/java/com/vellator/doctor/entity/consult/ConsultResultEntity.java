/*
 * Carries the record returned when a consult session is created; data is package-private, so
 * same-package code can read it without getData.
 */
package com.vellator.doctor.entity.consult;

import com.vellator.doctor.entity.BaseEntity;

/**
 * 描述：点击创建会话返回的数据
 */
public class ConsultResultEntity extends BaseEntity {
    /**
     * id : 258
     * encryptId : f80f279994a1a95b
     */
    ConsultDataEntity data;

    public ConsultDataEntity getData() {
        return data;
    }

    public void setData(ConsultDataEntity data) {
        this.data = data;
    }
}
