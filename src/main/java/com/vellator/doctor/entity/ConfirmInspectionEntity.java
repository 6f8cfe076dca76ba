package com.vellator.doctor.entity;

/**
 * 确认体检（ConfirmInspection）应答，只用到 retcode / message
 */
public class ConfirmInspectionEntity extends BaseEntity {
}
