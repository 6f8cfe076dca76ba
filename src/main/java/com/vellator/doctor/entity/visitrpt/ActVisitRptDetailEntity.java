package com.vellator.doctor.entity.visitrpt;

import com.vellator.doctor.entity.BaseEntity;

/**
 * 随访报告详情（ActVisitDetail），整条交给界面
 */
public class ActVisitRptDetailEntity extends BaseEntity {
}
