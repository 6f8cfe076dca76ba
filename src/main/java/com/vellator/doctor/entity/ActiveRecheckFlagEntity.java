package com.vellator.doctor.entity;

/**
 * 激活复查标记的应答，只用到 retcode / message
 */
public class ActiveRecheckFlagEntity extends BaseEntity {
}
