/*
 * Version check reply, wrapping the offered release as an AppEntity.
 */
package com.vellator.doctor.entity;

/**
 * 版本检查应答，data 为空表示已是最新版本
 */
public class CheckUpdataEntity extends BaseEntity {

    private AppEntity data;

    public AppEntity getData() {
        return data;
    }
}
