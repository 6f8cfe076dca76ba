package com.vellator.doctor.entity;

/**
 * 缓存的资讯列表应答，读取时只看 retcode
 */
public class InformationListEntity extends BaseEntity {
}
