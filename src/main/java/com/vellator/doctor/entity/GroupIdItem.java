/*
 * Wraps one target group id, so a list of them is submitted as objects.
 */
package com.vellator.doctor.entity;

/**
 * 分诊/转诊提交时的目标组 id（DoctorGroupOperate 的 groupIds 列表项）
 */
public class GroupIdItem {
    public int groupId;
}
